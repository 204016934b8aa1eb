package com.evridor.common.data;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import analytics.ResultStyleBase;
import analytics.SearchCriteria;

import com.evridor.common.LTKObject;

/**
 * One suggestion of a suggestion search (or a shortcut built like one): three display lines, the
 * distance, the match type, the icon ids and the search filter that runs its search. The data
 * lives in the internal SearchCriteria.
 */
public class SuggestMatch implements LTKObject, Serializable {

    private static final long serialVersionUID = 1L;

    private final SearchCriteria criteria;
    private boolean nonDeletable;

    public SuggestMatch(SearchCriteria criteria) {
        this.criteria = criteria;
    }

    /**
     * @param matchType  the match type name (such as "poi" or "category")
     * @param filterData the search filter as {@link SearchFilter#toByteArray()} gives it; null or
     *                   empty for none
     * @param iconIds    the icon ids, as strings
     */
    public SuggestMatch(float distance, String line1, String line2, String line3, String matchType,
            byte[] filterData, List iconIds) {
        this(new SearchCriteria(distance, line1, line2, line3, matchType, readFilter(filterData)));
        criteria.setItems(iconIds);
    }

    private static ResultStyleBase readFilter(byte[] filterData) {
        if (filterData == null || filterData.length == 0) {
            return null;
        }
        try {
            return (ResultStyleBase) new SearchFilter(filterData).getInternalObject();
        } catch (IOException e) {
            throw new IllegalArgumentException("bad search filter data", e);
        }
    }

    public Object getInternalObject() {
        return criteria;
    }

    public float getDistance() {
        return criteria.getRadius();
    }

    public String getLine1() {
        return criteria.getText();
    }

    public String getLine2() {
        return criteria.getLabel();
    }

    public String getLine3() {
        return criteria.getCode();
    }

    /** Returns the match type, one of the SearchCriteria TYPE_ values (0 if unknown). */
    public int getMatchType() {
        return criteria.getTypeId();
    }

    public List getIconIds() {
        return criteria.getItems();
    }

    /** Returns the search filter, or null when the match has none. */
    public SearchFilter getSearchFilter() {
        ResultStyleBase options = criteria.getOptions();
        return options == null ? null : new SearchFilter(options);
    }

    /** Returns the search filter as bytes, empty when the match has none. */
    public byte[] getSearchFilterByteArray() {
        SearchFilter filter = getSearchFilter();
        return filter == null ? new byte[0] : filter.toByteArray();
    }

    public boolean isNonDeletable() {
        return nonDeletable;
    }

    public void setNonDeletable(boolean nonDeletable) {
        this.nonDeletable = nonDeletable;
    }
}

package com.evridor.search.ui.model;

import com.evridor.common.data.SuggestionList;

import java.util.ArrayList;
import java.util.List;

/**
 * The grouop that contains a group of <code>QuickSearch</code>.
 */
public class QuickSearchGroup {
    private List quickSearchList = new ArrayList();
    private String name;
    private SuggestionList suggestionList;

    /**
     * Constructor which creates from an instance of
     * <code>SuggestionList</code> .
     * @param suggestionList the suggestionList to create quickSearchGroup.
     */
    public QuickSearchGroup(SuggestionList suggestionList) {
        setSuggestionList(suggestionList);
    }

    /**
     * Get the name of this group.
     * @return the name of this group.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the list which contains a group of <code>QuickSearch</code>.
     * @return the list of a group of quicksearch.
     */
    public List getQuickSearchList() {
        if (suggestionList == null) {
            return null;
        }
        // The same list instance is cleared and refilled on every call. A list returned earlier
        // changes too, and any edits to it are lost.
        quickSearchList.clear();
        for (int i = 0; i < suggestionList.getResultCount(); i++) {
            QuickSearch quickSearch = new QuickSearch(suggestionList.getSuggestMatch(i));
            quickSearchList.add(quickSearch);
        }
        return quickSearchList;
    }

    /**
     * Get the <code>SuggestionList</code> that this group based on.
     * @return the suggestionList instance that this group based on.
     */
    public SuggestionList getSuggestionList() {
        return suggestionList;
    }

    /**
     * Set suggestionList which this group based on.
     * @param suggestionList the suggestionList to set to this group.
     */
    public void setSuggestionList(SuggestionList suggestionList) {
        this.suggestionList = suggestionList;
        // The name is copied here, so a null argument throws, and later changes to the list's name
        // are not picked up.
        name = suggestionList.getName();
    }
}

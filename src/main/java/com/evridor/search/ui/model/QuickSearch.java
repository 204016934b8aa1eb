package com.evridor.search.ui.model;

import com.evridor.common.data.SuggestMatch;

import java.util.List;

/**
 * Quick Search item that both has value and opearation functionalities. It is a wrapper of the
 * <code>Suggestion</code>.
 */
public class QuickSearch {

    private Suggestion suggestion;

    public QuickSearch(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    public QuickSearch(SuggestMatch suggestMatch) {
        suggestion = new Suggestion(suggestMatch);
    }

    /**
     * Compares ignoring case. Two null names are not treated as equal.
     */
    private boolean isSame(String anotherStr, String str) {
        boolean issame;
        if ((anotherStr == null && str != null) || (anotherStr != null && str == null)) {
            issame =  false;
        } else if ((anotherStr == null && str == null)) {
            issame = false;
        } else  if (anotherStr == null && str != null) {
            issame = false;
        } else {
            issame = anotherStr.equalsIgnoreCase(str);
        }
        return issame;
    }
    /**
     * If the name is same, they are the same, ignoring lower case or upper case.
     * @param quickSearchs To compare which quicksearch.
     */
    @Override
    public boolean equals(Object quickSearchs) {

        // Equality is by name only, ignoring case, so "Gas" equals "GAS". A null name equals only
        // the same instance.
        if (this == quickSearchs) {
            return true;
        }
        if (quickSearchs == null) {
            return false;
        }
        if (getClass() != quickSearchs.getClass()) {
            return false;
        }
        QuickSearch other = (QuickSearch) quickSearchs;
        String oName = other.getName();
        String mName = getName();
        return isSame(mName, oName);
    }

    /**
     * Hash code consistent with {@link #equals(Object)}: based on the name, ignoring case.
     */
    @Override
    public int hashCode() {
        String name = getName();
        if (name == null) {
            return System.identityHashCode(this);
        }
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }

    /**
     * Get the ids for the bitmap resurces that represents this quick search.
     */
    public String[] getIcons() {
        // The suggestion and its match must be non-null.
        List iconIds = suggestion.getSuggestMatch().getIconIds();
        return (String[]) iconIds.toArray(new String[0]);
    }
    
    /**
     * The information that identifies the quick search.
     */
    public String getName() {
        // The name is the suggestion's line1, so suggestion must be non-null.
        return suggestion.getLine1();
    }

    /**
     * Get the SuggestMatch object contained by this quicksearch.
     */
    public SuggestMatch getSuggestMatch() {
        return suggestion.getSuggestMatch();
    }

    /**
     * Get the Suggestion object contained by this quicksearch.
     */
    public Suggestion getSuggestion() {
        return suggestion;
    }
    
    /**
     * Set the Suggestion oject to this quick search.
     * @param suggestion the suggestion object to set.
     */
    public void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

}

package com.evridor.common.data;

import java.util.ArrayList;
import java.util.List;

import analytics.NamedItemList;

/**
 * A named group of suggestions (such as the quick search groups).
 */
public class SuggestionList {

    private final String name;
    private final List matches;

    /** @param matches the SuggestMatch items of the group */
    public SuggestionList(String name, List matches) {
        this.name = name;
        this.matches = new ArrayList(matches);
    }

    public SuggestionList(NamedItemList list) {
        this.name = list.getName();
        this.matches = new ArrayList();
        for (int i = 0; i < list.getItemCount(); i++) {
            matches.add(new SuggestMatch(list.getItem(i)));
        }
    }

    public String getName() {
        return name;
    }

    public int getResultCount() {
        return matches.size();
    }

    public SuggestMatch getSuggestMatch(int index) {
        return (SuggestMatch) matches.get(index);
    }
}

/*
 * Orders suggestions by their first line using String.compareTo, which is case-sensitive, and
 * places suggestions with a null first line after all others; two nulls compare equal.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.model.Suggestion;

import java.util.Comparator;

class SuggestionLineComparator implements Comparator<Suggestion> {

    @Override
    public int compare(Suggestion s1, Suggestion s2) {
        if (s1.getLine1() == null) {
            return s2.getLine1() == null ? 0 : 1;
        }
        if (s2.getLine1() == null) {
            return -1;
        }
        return s1.getLine1().compareTo(s2.getLine1());
    }
     SuggestionLineComparator(SuggestionBoxControl  suggestionboxcontrol) {
            control = suggestionboxcontrol;
        }
    SuggestionBoxControl control;
}

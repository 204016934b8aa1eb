/*
 * Tells the search box controller, through onSuggestionShowUp, each time the suggestion list has
 * appeared on screen.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxWidget.OnSuggestionShowUpListener;

class SuggestionShowUpListener implements
        OnSuggestionShowUpListener {
    final SearchBoxController owner;

    SuggestionShowUpListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onShowUp() { // suggestion list showed up.
        owner.onSuggestionShowUp();
    }
}

/*
 * Receives the suggestion list's dismiss event and does nothing with it, keeping only the
 * controller reference given at construction.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxWidget.OnSuggestionDismissListener;

class SuggestionDismissListener implements
        OnSuggestionDismissListener {
    final SearchBoxController owner;

    SuggestionDismissListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onDismiss() {
    }
}

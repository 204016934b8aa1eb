/*
 * Forwards a tapped movie tip's match list to the main controller as event results, passing null
 * for the other three arguments.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl$OnMovieTipClickListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class MovieTipClickListener implements SuggestionBoxControl$OnMovieTipClickListener {
    final SearchBoxController owner;

    MovieTipClickListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onMovieTipClicked(ProxMatchContent[] msl) {
        MainActions.getInstance().getController().onEventResults(null, null, null, msl);
    }
}

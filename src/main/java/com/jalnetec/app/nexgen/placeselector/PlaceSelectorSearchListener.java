/*
 * Reports search failures from the place selector to the main controller's showSearchError, then
 * lets the adapter's default handling run; other search events keep the adapter defaults.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.jalnetec.app.nexgen.actions.MainActions;

class PlaceSelectorSearchListener extends SearchListenerAdapter {
    final PlaceSelectorActivity activity;

    PlaceSelectorSearchListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchError(SearchException e) {
        MainActions.getInstance().getController().showSearchError(e);
        super.onSearchError(e);
    }
}

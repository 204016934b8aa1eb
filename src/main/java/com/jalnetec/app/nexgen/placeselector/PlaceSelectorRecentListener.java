/*
 * Completes the controller's search session with a card picked from the selector's recents list,
 * the same path PlaceSelectorPlaceListener takes for other picks.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent.RecentsControl;

class PlaceSelectorRecentListener implements RecentsControl.OnRecentSelectedListener {
    final PlaceSelectorActivity activity;

    PlaceSelectorRecentListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecentSelected(Card card) {
        PlaceSelectorController.getInstance().getListener().complete(card);
    }
};

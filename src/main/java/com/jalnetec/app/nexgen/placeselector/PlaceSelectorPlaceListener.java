/*
 * Completes the controller's search session with the card picked in the place selector; the
 * session must already be attached to PlaceSelectorController.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.place.PlaceSelectorControl;

class PlaceSelectorPlaceListener implements PlaceSelectorControl.OnPlaceSelectedListener {
    final PlaceSelectorActivity activity;

    PlaceSelectorPlaceListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaceSelected(Card card) {
        PlaceSelectorController.getInstance().getListener().complete(card);
    }
};

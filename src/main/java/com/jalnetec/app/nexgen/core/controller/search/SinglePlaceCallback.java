/*
 * Once done, builds one card from the stored place with no category and shows it as a single card
 * on the controller.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

class SinglePlaceCallback implements Callback {
    final SearchControllerImpl controller;
    final Place place;

    SinglePlaceCallback(SearchControllerImpl controller, Place place) {
        this.controller = controller;
        this.place = place;
    }

    @Override
    public void onDone() {
        Card card = SearchControllerImpl.createCard(controller, place, null);
        controller.showCard(card);
    }
}

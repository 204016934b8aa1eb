/*
 * Once done, wraps each map location in a new place and card, keeping the array order and using no
 * category. It then passes all the cards to the controller's result handling with no request or
 * search info.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

class PlaceCardsCallback implements Callback {
    final SearchControllerImpl controller;
    final MapLocation[] locations;

    PlaceCardsCallback(SearchControllerImpl controller, MapLocation[] locations) {
        this.controller = controller;
        this.locations = locations;
    }

    @Override
    public void onDone() {
        // An empty locations array yields an empty card array, which is still passed on.
        Card[] cards = new Card[locations.length];

        for (int i = 0; i < locations.length; i++) {
            Place place = new Place();
            place.setLocation(locations[i]);
            Card card = SearchControllerImpl.createCard(controller, place, null);
            cards[i] = card;
        }

        controller.handleCardResults(null, null, cards);
    }
}

/*
 * Once done, builds one card from the place and records it as the session's only result. It then
 * shows the card both on its own and as a list at index 0 with type 1002.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

class PlaceCardsSyncCallback implements Callback {
    final SearchControllerImpl controller;
    final Place place;

    PlaceCardsSyncCallback(SearchControllerImpl controller, Place place) {
        this.controller = controller;
        this.place = place;
    }

    @Override
    public void onDone() {
        Card card = SearchControllerImpl.createCard(controller, place, null);
        Card[] cards = {card};
        SearchControllerImpl.resultSession.setCardResults(null, null, cards);
        controller.showCard(card);
        controller.showCards(cards, 0, 1002);
    }
}

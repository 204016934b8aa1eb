/*
 * Once done, builds one card from the stored place and category, selects it on the controller and
 * then shows it as a one-element card list at index 0.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Category;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

class CategoryCardSelectCallback implements Callback {
    final SearchControllerImpl controller;
    final Place place;
    final Category category;

    CategoryCardSelectCallback(SearchControllerImpl controller, Place place, Category category) {
        this.controller = controller;
        this.place = place;
        this.category = category;
    }

    @Override
    public void onDone() {
        Card card = SearchControllerImpl.createCard(controller, place, category);
        controller.selectCard(card);
        controller.showCardList(new Card[]{card}, 0);
    }
}

/*
 * Once done, builds one card from the stored place and category, opens its category detail on the
 * controller and then shows it as the only card, at index 0.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Category;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;

class CategoryCardShowCallback implements Callback {
    final SearchControllerImpl controller;
    final Place place;
    final Category category;

    CategoryCardShowCallback(SearchControllerImpl controller, Place place, Category category) {
        this.controller = controller;
        this.place = place;
        this.category = category;
    }

    @Override
    public void onDone() {
        Card card = SearchControllerImpl.createCard(controller, place, category);
        controller.showCategoryDetail(card);
        controller.showCardsAt(new Card[]{card}, 0);
    }
}

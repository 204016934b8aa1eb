/*
 * Handles show and hide requests on the card of a dropped map pin, working like the avatar
 * listener but through the controller's mapOverlay and keeping the requested card itself. A
 * request is accepted only with a non-null card and no opposite request pending; it clears the
 * selection and puts the card view into an expanded loading state. onPrevious then removes the pin
 * overlay when no pin is shown and completes the pending request, either as a list with type 1004
 * or as the card detail.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;

class PinCardListener implements CardListener {
    final SearchControllerImpl controller;
    boolean showPending;
    boolean hidePending;
    Card card;

    PinCardListener(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onHideCard(Card card) {
        // A hide request while a show is pending is ignored; once accepted, hidePending blocks
        // show requests until onPrevious runs.
        if (!showPending && card != null) {
            controller.clearSelection();
            this.card = card;
            hidePending = true;
            Pin pin = controller.mapOverlay.getSelectedPin();
            if (pin != null) {
                pin.setSelected(false);
            }
            SearchControllerImpl.resultSession.setCardsForType(new Card[]{this.card}, 0, 1004);
            controller.cardView.setExpanded(true);
            controller.loadingView.setVisible(true);
            controller.refreshUi();
        }
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
        if ((controller.mapOverlay == null || !controller.isPinShown())
                && controller.pinOverlay != null) {
            controller.pinOverlay.remove();
        }
        if (showPending) {
            controller.showCards(new Card[]{card}, 0, 1004);
            showPending = false;
        }
        if (hidePending) {
            controller.showCardDetail(card, null);
            hidePending = false;
        }
    }

    @Override
    public void onShow() {
        controller.activeBubble = controller.mapOverlay;
    }

    @Override
    public void onShowCard(Card card) {
        if (!hidePending && card != null) {
            controller.clearSelection();
            this.card = card;
            showPending = true;
            controller.mapOverlay.hideBubble();
            controller.cardView.setExpanded(true);
            controller.loadingView.setVisible(true);
            controller.refreshUi();
        }
    }
}

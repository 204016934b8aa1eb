/*
 * Turns taps on a favorite pin's bubble into controller actions. onShowCard and onHideCard both
 * hide the bubble, make it the current one and collapse both bars inside a card transition, then
 * set pendingShow or pendingGo. onPrevious then opens the single card or navigates to it. No guard
 * links the two flags, so when both are set onPrevious opens the card and then navigates.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class FavPinClickListener implements CardListener {
    /**
     * Both flags stay set until onPrevious runs.
     */
    boolean pendingShow;
    boolean pendingGo;
    Card lastCard;
    final SearchControllerImpl owner;
    final MapOverlayListener bubbleView;

    FavPinClickListener(SearchControllerImpl search, MapOverlayListener view) {
        owner = search;
        bubbleView = view;
    }

    @Override
    public void onShow() {
        owner.currentBubbleView = bubbleView;
    }

    @Override
    public void onShowCard(Card card) {
        owner.beginCardTransition();
        bubbleView.hideBubble();
        owner.currentBubbleView = bubbleView;
        AppLog.info(SearchControllerImpl.TAG, new StringBuilder().append("FavPin onBubbleViewClicked, currentBubbleView is null").append(owner.currentBubbleView == null).toString());
        lastCard = card;
        owner.topBar.setCollapsed(true);
        owner.bottomBar.setCollapsed(true);
        pendingShow = true;
        owner.endCardTransition();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onHideCard(Card card) {
        owner.beginCardTransition();
        bubbleView.hideBubble();
        owner.currentBubbleView = bubbleView;
        pendingGo = true;
        owner.topBar.setCollapsed(true);
        owner.bottomBar.setCollapsed(true);
        lastCard = card;
        // The card is stored in the session as a one-card list of type 1005,
        // ResultSession.TYPE_FAVORITE, before navigation starts.
        SearchControllerImpl.resultSession.setCardsForType(new Card[] { lastCard }, 0, 1005);
        owner.endCardTransition();
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
        if (pendingShow) {
            owner.openCards(new Card[] { lastCard }, 0, 1005);
            pendingShow = false;
        }
        if (pendingGo) {
            owner.navigateTo(lastCard, null);
            pendingGo = false;
        }
    }
}

/*
 * Handles taps on a theater pin's bubble with the favorite listeners' two-step pattern, using type
 * 1007, ResultSession.TYPE_THEATER. onShowCard or onHideCard hide the bubble, make it current,
 * collapse both bars inside a card transition and set pendingShow or pendingGo. onPrevious opens
 * the one-card list or navigates and clears the flag. Both flags can be set together, and then
 * onPrevious opens the card first and navigates after.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class TheaterPinListener implements CardListener {
    boolean pendingShow;
    boolean pendingGo;
    Card lastCard;
    final SearchControllerImpl owner;
    final MapOverlayListener bubbleView;

    TheaterPinListener(SearchControllerImpl search, MapOverlayListener view) {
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
        AppLog.info(SearchControllerImpl.TAG, new StringBuilder().append("theaterPin onBubbleViewClicked, currentBubbleView is null").append(owner.currentBubbleView == null).toString());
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
        // A theater type stores the card with index 0 in the primary slot, which getIndexFor then
        // reports.
        SearchControllerImpl.resultSession.setCardsForType(new Card[] { lastCard }, 0, 1007);
        owner.endCardTransition();
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
        if (pendingShow) {
            owner.openCards(new Card[] { lastCard }, 0, 1007);
            pendingShow = false;
        }
        if (pendingGo) {
            owner.navigateTo(lastCard, null);
            pendingGo = false;
        }
    }
}

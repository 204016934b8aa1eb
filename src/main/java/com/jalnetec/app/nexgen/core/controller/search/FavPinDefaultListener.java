/*
 * Follows the same two-step pattern as the other favorite listener but holds no view of its own.
 * Every handler reads the controller's favoriteBubbleView at the moment it runs, so a replaced
 * favorite bubble is picked up. onShowCard or onHideCard store the card and set pendingShow or
 * pendingGo. onPrevious opens a one-card list of type 1005 or navigates, and runs both in that
 * order when both are pending.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class FavPinDefaultListener implements CardListener {
    boolean pendingShow;
    boolean pendingGo;
    Card lastCard;
    final SearchControllerImpl owner;

    FavPinDefaultListener(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void onShow() {
        owner.currentBubbleView = owner.favoriteBubbleView;
    }

    @Override
    public void onShowCard(Card card) {
        owner.beginCardTransition();
        owner.favoriteBubbleView.hideBubble();
        owner.currentBubbleView = owner.favoriteBubbleView;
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
        owner.favoriteBubbleView.hideBubble();
        owner.currentBubbleView = owner.favoriteBubbleView;
        pendingGo = true;
        owner.topBar.setCollapsed(true);
        owner.bottomBar.setCollapsed(true);
        lastCard = card;
        // Navigation targets are stored as a one-card favorite list before the transition ends.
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

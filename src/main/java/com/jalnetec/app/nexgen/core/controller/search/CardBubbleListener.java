/*
 * Turns taps on a card bubble into search-controller actions in two steps. onShowCard and
 * onHideCard each record the card, hide the bubble and collapse both bars inside a begin/end card
 * transition, then set pendingSelect or pendingGo. onPrevious acts on whichever flag is set,
 * either opening the card list or starting navigation, and then clears it. onShow only makes this
 * bubble the controller's current one.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class CardBubbleListener implements CardListener {
    /**
     * At most one of pendingSelect and pendingGo is set at a time, because each handler is skipped
     * while the other flag is set.
     */
    boolean pendingSelect;
    boolean pendingGo;
    Card lastCard;
    final SearchControllerImpl owner;
    final MapOverlayListener bubbleView;
    final Card[] cards;

    CardBubbleListener(SearchControllerImpl search, MapOverlayListener view, Card[] card) {
        owner = search;
        bubbleView = view;
        cards = card;
    }

    @Override
    public void onShow() {
        owner.currentBubbleView = bubbleView;
    }

    @Override
    public void onShowCard(Card card) {
        if (!pendingGo) {
            owner.beginCardTransition();
            lastCard = card;
            pendingSelect = true;
            bubbleView.hideBubble();
            owner.topBar.setCollapsed(true);
            owner.bottomBar.setCollapsed(true);
            owner.endCardTransition();
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onHideCard(Card card) {
        if (!pendingSelect) {
            owner.beginCardTransition();
            lastCard = card;
            pendingGo = true;
            bubbleView.hideBubble();
            owner.topBar.setCollapsed(true);
            owner.bottomBar.setCollapsed(true);
            owner.endCardTransition();
        }
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
        if (lastCard != null) {
            // The position stays 0 when no card in cards has a place equal to lastCard's.
            int index = 0;
            for (int i = 0; i < cards.length; i++) {
                if (cards[i].getPlace().equals(lastCard.getPlace())) {
                    index = i;
                    break;
                }
            }
            if (pendingSelect) {
                // Results slot 0 is opened when it holds a Card[], but at the position found in
                // cards; 1002 is ResultSession.TYPE_MULTI.
                if (SearchControllerImpl.resultSession.getResults()[0] instanceof Card[]) {
                    owner.openCards((Card[]) SearchControllerImpl.resultSession.getResults()[0], index, 1002);
                } else {
                    owner.openCards(cards, index, 1002);
                }
                pendingSelect = false;
            }
            if (pendingGo) {
                owner.navigateTo(lastCard, null);
                // Navigation starts first, then cards are stored as the multi list with the found
                // index as primary index.
                SearchControllerImpl.resultSession.setCardsForType(cards, index, 1002);
                AppLog.warn(SearchControllerImpl.TAG, "NORMAL_BUBBLE_TYPE's GO BUTTON CLICKED");
                pendingGo = false;
            }
        }
    }
}

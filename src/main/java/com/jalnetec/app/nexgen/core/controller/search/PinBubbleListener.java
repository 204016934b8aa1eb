/*
 * Handles taps on a bubble built by CreatePinsTask, reaching the controller through that task and
 * finding card positions in the task's siblingCards. As with the card bubble listener, onShowCard
 * and onHideCard record the card and set pendingSelect or pendingGo inside a card transition. Each
 * handler is skipped while the other flag is set. onPrevious acts on the flag that is set and then
 * clears it.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class PinBubbleListener implements CardListener {
    boolean pendingSelect;
    boolean pendingGo;
    Card lastCard;
    final CreatePinsTask owner;
    final MapOverlayListener bubbleView;

    PinBubbleListener(CreatePinsTask createPinsTask, MapOverlayListener view) {
        owner = createPinsTask;
        bubbleView = view;
    }

    @Override
    public void onShow() {
        owner.owner.currentBubbleView = bubbleView;
    }

    @Override
    public void onShowCard(Card card) {
        if (!pendingGo) {
            owner.owner.beginCardTransition();
            lastCard = card;
            pendingSelect = true;
            bubbleView.hideBubble();
            owner.owner.topBar.setCollapsed(true);
            owner.owner.bottomBar.setCollapsed(true);
            owner.owner.endCardTransition();
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onHideCard(Card card) {
        if (!pendingSelect) {
            owner.owner.beginCardTransition();
            lastCard = card;
            pendingGo = true;
            bubbleView.hideBubble();
            // The pin deselected is the one held by the controller's current bubble view at this
            // moment, which need not be this listener's bubble.
            Pin pin = owner.owner.currentBubbleView.getSelectedPin();
            if (pin != null) {
                pin.setSelected(false);
            }
            owner.owner.topBar.setCollapsed(true);
            owner.owner.bottomBar.setCollapsed(true);
            owner.owner.endCardTransition();
        }
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
        if (lastCard != null) {
            // A lastCard whose place matches no sibling card uses position 0.
            int index = 0;
            for (int i = 0; i < owner.siblingCards.length; i++) {
                if (owner.siblingCards[i].getPlace().equals(lastCard.getPlace())) {
                    index = i;
                    break;
                }
            }
            if (pendingSelect) {
                // Opens results slot 0 when it holds a Card[], at the position found in
                // siblingCards, and otherwise siblingCards itself, both as 1002,
                // ResultSession.TYPE_MULTI.
                if (SearchControllerImpl.resultSession.getResults()[0] instanceof Card[]) {
                    owner.owner.openCards((Card[]) SearchControllerImpl.resultSession.getResults()[0], index, 1002);
                } else {
                    owner.owner.openCards(owner.siblingCards, index, 1002);
                }
                pendingSelect = false;
            }
            if (pendingGo) {
                owner.owner.navigateTo(lastCard, null);
                // Navigation runs first, then the siblings are stored as the multi list with the
                // found index.
                SearchControllerImpl.resultSession.setCardsForType(owner.siblingCards, index, 1002);
                AppLog.warn(SearchControllerImpl.TAG, "NORMAL_BUBBLE_TYPE's GO BUTTON CLICKED");
                pendingGo = false;
            }
        }
    }
}

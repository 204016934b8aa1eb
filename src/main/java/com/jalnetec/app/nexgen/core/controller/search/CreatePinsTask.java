/*
 * Builds the pin and bubble for one card, cards[index], and in the two detail states goes on to
 * the next card. The bubble comes from the controller's pin factory, gets a PinBubbleListener
 * bound to this task, and is stored in the controller's bubbleViews under its card. While index
 * differs from targetIndex, updateCurrentPinGroup is called again one step along. Outside the
 * detail states the bubble views are cleared instead, and the map view is refreshed in the main
 * view and navigation states.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class CreatePinsTask implements Runnable {
    final SearchControllerImpl owner;
    final Card[] cards;
    final int index;
    final Card[] siblingCards;
    final int selectedIndex;
    final int targetIndex;
    final boolean animate;
    /** The owner's count of removePins calls when posted: a task that a removal follows makes no pin. */
    final int removals;

    CreatePinsTask(SearchControllerImpl search, Card[] card, int x, Card[] cardArray, int y, int i, boolean b) {
        owner = search;
        cards = card;
        index = x;
        siblingCards = cardArray;
        selectedIndex = y;
        targetIndex = i;
        animate = b;
        removals = search.pinRemovals;
    }

    @Override
    public void run() {
        if (removals != owner.pinRemovals) {
            return;
        }
        Card card = cards[index];
        Place place = card.getPlace();
        // A card whose poi has no place or no location gets no pin, no bubble and no chained step.
        if (card.getPoi().getPlace() != null && card.getPoi().getPlace().getLocation() != null) {
            // Type 1001 by default, 1002 when the card carries fuel data; the type picks which
            // listener the factory returns.
            int bubbleType = 1001;
            if (card != null && card.getFuel() != null) {
                bubbleType = 1002;
            }
            AppLog.warn(SearchControllerImpl.TAG, "[Performance Test][APP][updateCurrentPinGroup] create bubbleView start: "
                    + System.currentTimeMillis());
            MapOverlayListener bubbleView = owner.pinFactory.getListener(bubbleType);
            AppLog.warn(SearchControllerImpl.TAG, "[Performance Test][APP][updateCurrentPinGroup] create bubbleView end: : "
                    + System.currentTimeMillis());
            bubbleView.onItemSelected(new PinBubbleListener(this, bubbleView));
            bubbleView.onCardSelected(card, false);
            bubbleView.setPoiMode(false);
            double latitude = place.getLocation().getLatitude();
            double longitude = place.getLocation().getLongitude();
            AppLog.warn(SearchControllerImpl.TAG, "[Performance Test][APP][updateCurrentPinGroup] create pin start: "
                    + System.currentTimeMillis());
            Pin pin = owner.pinFactory.createCardPin(new Coordinates(latitude, longitude), card, bubbleView.getBubble());
            AppLog.warn(SearchControllerImpl.TAG, "[Performance Test][APP][updateCurrentPinGroup] create pin end: "
                    + System.currentTimeMillis());
            // Only the task for selectedIndex records its pin as the controller's selected pin.
            if (index == selectedIndex) {
                owner.selectedPin = pin;
            }
            bubbleView.onPinSelected(pin);
            owner.bubbleViews.put(card, bubbleView);
            if (owner.stateMachine.getState() == MapState.BubbleDetailState || owner.stateMachine.getState() == MapState.ResultDetailState) {
                // In the detail states the pin at the session's primary index is highlighted; at
                // selectedIndex the pin just stored in owner.selectedPin is highlighted instead.
                if (index != selectedIndex && index == SearchControllerImpl.resultSession.getIndexFor(ResultSession.FIELD_PRIMARY_INDEX)) {
                    pin.setSelected(true);
                } else if (index == selectedIndex && owner.selectedPin != null) {
                    owner.selectedPin.setSelected(true);
                }
                if (index != targetIndex) {
                    // step one card towards the target index
                    int n = selectedIndex < targetIndex ? index + 1 : index - 1;
                    owner.updateCurrentPinGroup(siblingCards, cards, animate, n, selectedIndex, targetIndex);
                }
            } else {
                // The result of clearBubbleViews is used only in the main view state, where true
                // drops the current bubble view.
                boolean cleanup = owner.clearBubbleViews(owner.bubbleViews, null);
                if (owner.stateMachine.getState() == MapState.MainViewState || owner.stateMachine.getState() == MapState.NavState) {
                    owner.updateMapView();
                    if (owner.stateMachine.getState() == MapState.MainViewState) {
                        if (cleanup) {
                            owner.currentBubbleView = null;
                        }
                    }
                }
            }
        }
    }
}

/*
 * Acts on show and hide requests for the card of an avatar pin, through the AvatarClickListener's
 * overlay, card and controller. Each accepted request cancels the pending clear timer, clears the
 * selection, hides the bubble and puts the card view into an expanded loading state. onPrevious
 * then finishes the pending request as a card list or a card detail and resets its flag.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;

class AvatarCardListener implements CardListener {
    final AvatarClickListener avatar;
    /**
     * Set by onShowCard and reset by onPrevious; while it is set, hide requests are ignored.
     */
    boolean showPending;
    /**
     * Set by onHideCard and reset by onPrevious; while it is set, show requests are ignored.
     */
    boolean hidePending;

    AvatarCardListener(AvatarClickListener avatar) {
        this.avatar = avatar;
    }

    @Override
    public void onHide() {
        avatar.controller.busy = false;
    }

    @Override
    public void onHideCard(Card card) {
        // avatar.card stays null from the click until the geocode result arrives, so any request
        // before then does nothing.
        if (!showPending && avatar.card != null) {
            if (avatar.controller.clearTimer != null) {
                avatar.controller.clearTimer.cancel();
                avatar.controller.clearTimer = null;
            }
            avatar.controller.clearSelection();
            hidePending = true;
            avatar.overlay.hideBubble();
            Pin pin = avatar.overlay.getSelectedPin();
            if (pin != null) {
                pin.setSelected(false);
            }
            // Type 1003 matches the value onPrevious passes when it shows the list.
            SearchControllerImpl.resultSession.setCardsForType(new Card[]{avatar.card}, 0, 1003);
            avatar.controller.cardView.setExpanded(true);
            avatar.controller.loadingView.setVisible(true);
            avatar.controller.refreshUi();
        }
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
        if (showPending) {
            avatar.controller.showCards(new Card[]{avatar.card}, 0, 1003);
            showPending = false;
        }
        if (hidePending) {
            avatar.controller.showCardDetail(avatar.card, null);
            hidePending = false;
        }
    }

    @Override
    public void onShow() {
        avatar.controller.activeBubble = avatar.overlay;
        avatar.controller.busy = true;
    }

    @Override
    public void onShowCard(Card card) {
        if (!hidePending && avatar.card != null) {
            showPending = true;
            if (avatar.controller.clearTimer != null) {
                avatar.controller.clearTimer.cancel();
                avatar.controller.clearTimer = null;
            }
            avatar.controller.clearSelection();
            avatar.overlay.hideBubble();
            avatar.controller.cardView.setExpanded(true);
            avatar.controller.loadingView.setVisible(true);
            avatar.controller.refreshUi();
        }
    }
}

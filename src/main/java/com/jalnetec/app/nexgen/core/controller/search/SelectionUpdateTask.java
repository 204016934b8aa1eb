package com.jalnetec.app.nexgen.core.controller.search;

/**
 * Syncs the bubble with the map state, then makes selectedCard follow the current bubble's card.
 */
class SelectionUpdateTask implements Runnable {
    final SearchControllerImpl owner;

    SelectionUpdateTask(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void run() {
        if (owner.currentBubbleView != null) {
            // A bubble in poi mode is shown again where on screen, unless it already shows.
            if (owner.currentBubbleView.isPoiMode()) {
                if (!owner.currentBubbleView.isShowing()) {
                    owner.currentBubbleView.showIfOnScreen();
                }
            } else if (owner.stateMachine.getState() == MapState.ResultListState) {
                // Out of poi mode, in the result list state, the bubble re-selects its pin.
                owner.currentBubbleView.getSelectedPin().setSelected(true);
            } else if (owner.stateMachine.getState() == MapState.MainViewState || owner.stateMachine.getState() == MapState.NavState) {
                owner.updateMapView();
                if (owner.stateMachine.getState() == MapState.MainViewState) {}
            }
        }
        // With no bubble or no card, selectedCard is cleared and no details are shown.
        if (owner.currentBubbleView != null && owner.currentBubbleView.getCard() != null) {
            owner.selectedCard = owner.currentBubbleView.getCard();
        } else {
            owner.selectedCard = null;
        }
        if (owner.selectedCard != null) {
            owner.showCardDetails(owner.selectedCard);
        }
    }
}

package com.jalnetec.app.nexgen.core.controller.search;

import java.util.Timer;

/**
 * Shows the bubble again where its card is on screen, unless it shows. A bubble in follow mode also
 * restarts the delayed pin deselection.
 */
class BubbleHideTask implements Runnable {
    final SearchControllerImpl owner;

    BubbleHideTask(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void run() {
        if (owner.currentBubbleView != null) {
            if (!owner.currentBubbleView.isShowing()) {
                owner.currentBubbleView.showIfOnScreen();
            }
            if (owner.currentBubbleView.isFollowMode()) {
                // Cancelling the old timer discards its pending task, so only one deselection is
                // ever scheduled.
                if (owner.bubbleHideTimer != null) {
                    owner.bubbleHideTimer.cancel();
                }
                owner.bubbleHideTimer = new Timer();
                owner.bubbleHideTimer.schedule(new HideBubbleTimerTask(this), SearchControllerImpl.bubbleHideDelay);
            }
        }
    }
}

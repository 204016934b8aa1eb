/*
 * Shows the dropped-pin bubble again when one exists, is not showing, and the map is shown.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.jalnetec.app.nexgen.core.util.AppLog;

class DropPinBubbleTask implements Runnable {
    final SearchControllerImpl owner;

    DropPinBubbleTask(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void run() {
        if (owner.currentDropPinBubbleView != null && !owner.currentDropPinBubbleView.isShowing() && owner.isMapShown()) {
            AppLog.warn(SearchControllerImpl.TAG, "currentDropPinBubbleViewPre.show()");
            // A bubble without a card is shown through showAtCurrent; one with a card only through
            // showIfOnScreen.
            if (owner.currentDropPinBubbleView.getCard() == null) {
                owner.currentDropPinBubbleView.showAtCurrent();
            } else {
                owner.currentDropPinBubbleView.showIfOnScreen();
            }
        }
    }
}

/*
 * Formats the bubble's distance line again when the distance unit changes, and does nothing while
 * the controller holds no card.
 */
package com.evridor.search.ui.widget.bubble;

import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;

class DistanceUnitChangeListener implements OnDistanceUnitChangeListener {

    final BubbleView bubbleView;

    DistanceUnitChangeListener(BubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    @Override
    public void onDistanceUnitChange() {
        if (bubbleView.control.getCard() != null) {
            bubbleView.populateDistance(bubbleView.control.getCard());
        }
    }
}

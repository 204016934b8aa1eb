/*
 * Reports a go button tap with the card the controller holds at the moment of the tap.
 */
package com.evridor.search.ui.widget.bubble;

import android.view.View;

class GoClickListener implements View.OnClickListener {
    final BubbleView bubbleView;

    GoClickListener(BubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    @Override
    public void onClick(View v) {
        bubbleView.handleGoClicked(bubbleView.control.getCard());
    }
}

/*
 * Forwards a tap on the bubble body to the bubble's listener callback after logging it, together
 * with the card bound when this listener was made.
 */
package com.evridor.search.ui.widget.bubble;

import android.view.View;

import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.model.Card;

class BubbleClickListener implements View.OnClickListener {
    final BubbleView bubbleView;
    final Card card;

    BubbleClickListener(BubbleView bubbleView, Card card) {
        this.bubbleView = bubbleView;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        SUKDebugUtils.logP("[BubbleView]", "BubbleClicked ");
        bubbleView.handleBubbleClicked(bubbleView, card);
    }
}

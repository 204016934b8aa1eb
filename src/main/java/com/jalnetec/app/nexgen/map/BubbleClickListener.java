package com.jalnetec.app.nexgen.map;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.bubble.BubbleView;
import com.evridor.search.ui.widget.bubble.BubbleView.BubbleViewListener;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.billing.PurchaseManager;

/**
 * Both callbacks do nothing unless the owner has a card. Once it does, bubbleListener must be set.
 */
class BubbleClickListener implements BubbleViewListener {
    final MapBubble owner;

    BubbleClickListener(MapBubble bubble) {
        owner = bubble;
    }

    @Override
    public void onBubbleViewClicked(BubbleView view,
            Card card) {
        if (owner.card != null) {
            // Passes on the clicked card, not owner.card.
            owner.bubbleListener.onShowCard(card);
        }
    }

    @Override
    public void onGoButtonClicked(Card card) {
        if (owner.card != null) {
            // Without the traffic navigation feature, the route starts straight to the owner's
            // card. With it, the card goes to onHideCard.
            if (!PurchaseManager.getInstance().isSupported(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC)) {
                MainActions.getInstance().startRoute(null,
                        owner.card, null, null, false);
            } else {
                owner.bubbleListener.onHideCard(card);
            }
        }
    }
}

/*
 * Keeps a bubble in step with the favorite list, ignoring notifications without a card or place
 * and those about other places.
 */
package com.evridor.search.ui.widget.bubble;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;

class FavoriteDataSetObserver implements DataSetObserver<FavoritePlace> {
    final BubbleView bubbleView;

    FavoriteDataSetObserver(BubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    @Override
    public void onNotify(FavoritePlace place, State state) {
        Card card = bubbleView.control.getCard();
        if (card != null && place != null && PlaceUtil.equals(card.getPlace(), place)) {
            // Only UPDATED copies the new place into the card and redraws the address. Every state
            // for a matching place then refreshes the route info and the bookmark icon and
            // requests a layout pass.
            switch (state) {
                case UPDATED:
                    card.setPlace(place);
                    bubbleView.populateAddress(card);
                    bubbleView.invalidate();
                    break;
                default:
                    break;
            }
            bubbleView.populateRouteInfo();
            bubbleView.populateBookmark(card);
            bubbleView.requestLayout();
        }
    }
}

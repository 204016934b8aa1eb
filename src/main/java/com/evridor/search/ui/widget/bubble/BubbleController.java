/*
 * Holds the card and route info shown by a bubble widget and asks that widget to refresh whenever
 * either value changes. It also toggles a card's place in the favorite list fetched from the
 * context when the controller is built.
 */
package com.evridor.search.ui.widget.bubble;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

public class BubbleController  {

    private FavoriteList mFavoriteList;

    private BubbleWidget mWidget;

    private Card mCard;

    private RouteInfo mRounteInfo;

    BubbleController(LTKContext context, BubbleWidget widget) {
        mWidget = widget;
        mFavoriteList = PlaceUtil.getFavoriteList(context);
    }

    /**
     * Toggles by the card's current bookmark flag: a bookmarked card's place is removed from the
     * favorite list, any other is added. The card's own flag is not changed here.
     */
    void doFlipFavorite(Card card) {
        FavoritePlace favorite = PlaceUtil.getFavoritePlace(card.getPlace());
        if (card.isBookmarked()) {
            mFavoriteList.remove(favorite);
        } else {
            mFavoriteList.add(favorite);
        }
    }

    public Card getCard() {
        return mCard;
    }

    public RouteInfo getSuperFavoriteRouteInfo(){
        return mRounteInfo;
    }

    public void setCard(Card card) {
        // The field is set before refresh, so the widget refreshes with the new card already
        // stored.
        mCard = card;
        mWidget.refresh();
    }

    public void setSuperFavoriteRouteInfo(RouteInfo route){
        mRounteInfo = route;
        mWidget.refresh();
    }
}

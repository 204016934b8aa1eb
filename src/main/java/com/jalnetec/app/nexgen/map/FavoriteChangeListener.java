package com.jalnetec.app.nexgen.map;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.jalnetec.app.nexgen.core.controller.FavoritePlaceListener;

/**
 * Keeps the main view's route line in step with favourite changes, then refreshes the current
 * bubble so a size change moves it.
 */
class FavoriteChangeListener implements FavoritePlaceListener {
    final MapBubble owner;
    
    FavoriteChangeListener(MapBubble bubble) {
        this.owner = bubble;
    }

    @Override
    public void onFavoritePlaceSelected(FavoritePlace place) {
        Card card = MapBubble.mainBubbleView.getControl().getCard();
        // Clears the line only when the selected favourite is the place now shown.
        if (card != null && card.getPlace() != null && card.getPlace().equals(place)) {
            MapBubble.mainBubbleView.getControl().setSuperFavoriteRouteInfo(null);
        }
        owner.refresh();      
    }

    @Override
    public void onFavoriteRouteSelected(FavoritePlace place, RouteInformation routeInfo) {
        MapBubble.setFavoriteRoute(place, routeInfo);
        owner.refresh();
    }

    @Override
    public void onFavoriteRouteInfoSelected(FavoritePlace place, RouteInfo routeInfo) {
        MapBubble.setFavoriteRouteInfo(place, routeInfo);
        owner.refresh();
    }
}

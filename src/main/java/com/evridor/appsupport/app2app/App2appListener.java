package com.evridor.appsupport.app2app;

import com.evridor.common.data.Category;
import com.evridor.common.data.Place;

/**
 * Receives the command that an App2appRequest decoded from a product-schema message.
 */
public interface App2appListener {
    public void onFacebookResult(boolean immediate, Place place, String message);

    public void onFavoriteResult(boolean immediate, Place place, Category category);

    public void onLocalSearchResult(boolean immediate, Place place, String whatToSearch,
            String categoryCodeToSearch);

    public void onMapResult(boolean immediate, Place place);

    public void onNavigationResult(boolean immediate, Place origin, Place destination,
            int navAvoidType, int navRouteType, int navRouteMode, int navShow, short navTrafficFor);

    public void onPlaceMessageResult(boolean immediate, Place place, String message);

    public void onRecentResult(boolean immediate, Place place, Category category);

    public void onSingleSearchPOIInNav(String poi);

    public void onAnnouncementResult(int announcement);

    public void onDetourResult();

    public void onTrafficListResult();

    public void onTripSummaryResult();

    public void onTripMapResult();

    public void onNextTurnMapResult();

    public void onDestinationTurnMapResult();

    public void onException(Exception exception);
}

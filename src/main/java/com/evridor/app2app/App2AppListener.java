package com.evridor.app2app;

import com.evridor.common.data.Category;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

/**
 * Receives the commands that another app sent, once App2AppController has parsed them and looked
 * up their places.
 */
public interface App2AppListener {
    /** The app has to be brought up before a command can run. */
    public void startupApp();

    public void onParserError(Exception exception);

    /** Several places matched an address: the user picks one. */
    public void onAddressResult(boolean immediate, MapLocation[] locations);

    public void onRecentResult(boolean immediate, Place place, Category category);

    public void onFavoriteResult(boolean immediate, Place place, Category category);

    public void onLocalSearchResult(boolean immediate, Place place, String whatToSearch,
            String categoryCode);

    public void onMapResult(boolean immediate, Place place);

    public void onNavigationResult(boolean immediate, Place origin, Place destination,
            int avoidType, int vehicleType, int routeType, int navShow, short trafficFor);

    public void onGoogleMapResult(boolean immediate, Place place);
}

package com.evridor.search.place;

import com.evridor.common.LTKContext;

import analytics.CachedPlaceList;
import analytics.FavoritePlaceList;
import tellanex.PlaceStore;

/**
 * Creates the favorite and recent place lists the widgets observe. init must run first; it sets
 * up the shared place stores (favorite cache, recent places) for the toolkit context; only the
 * first context is used.
 */
public class DataFactory {

    private static DataFactory instance;

    private DataFactory() {
    }

    public static synchronized DataFactory instance() {
        if (instance == null) {
            instance = new DataFactory();
        }
        return instance;
    }

    public void init(LTKContext context) {
        PlaceStore.getInstance().init(context);
    }

    /** A list over the shared favorite places. */
    public FavoriteList createFavoriteListProxy() {
        return new FavoritePlaceList();
    }

    /** A list over the shared recent places. */
    public PlaceList createRecentListProxy() {
        return new CachedPlaceList();
    }
}

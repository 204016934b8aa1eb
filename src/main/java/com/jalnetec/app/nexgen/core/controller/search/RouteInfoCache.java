/*
 * Caches route results for favorite places and relays them to a RouteSelectionController and to
 * the navigator. requestLocation asks the navigator's location provider for a single fix and hands
 * it to a CachedLocationListener, which reuses or evicts an entry and may post a RouteRequestTask;
 * results come back through storeRouteInfo and notifyRoutes. Each entry holds a route, the fix it
 * came from and its creation time, or a description once an error has been stored. storeRouteInfo
 * and publishCachedRoute use routeView directly, so setRouteView must run before they are called.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

import java.util.HashMap;
import java.util.Timer;

public class RouteInfoCache {

    /**
     * Raw map from place to CacheEntry; reads cast the value back.
     */
    HashMap cache;
    MapNavigationView navigator;
    private Timer refreshTimer;
    private LocationSnapshot locationSnapshot;
    RouteSelectionController routeView;
    /**
     * Age limit used by the listener: 10 * 60 * 1000 = 600000 ms by default.
     */
    static long expiryMs = 10 * 60 * 1000;
    public static boolean shortExpiry = false;
    public static boolean debugCache = false;
    private static final long DEFAULT_EXPIRY_MS = 5 * 60 * 1000;
    private static final double FAR_DISTANCE_M = 3000;
    private static final double NEAR_DISTANCE_M = 1000;

    public RouteInfoCache(MapNavigationView navigator) {
        this.cache = new HashMap();
        this.locationSnapshot = new LocationSnapshot(this);
        this.navigator = navigator;
    }

    public static final void applyShortExpiry() {
        // When shortExpiry is set, the current expiry is divided by ten, e.g. 600000 ms becomes
        // 60000 ms; otherwise it is left as is.
        expiryMs = shortExpiry ? expiryMs / 10 : expiryMs;
    }

    protected void setRouteView(RouteSelectionController routeView) {
        this.routeView = routeView;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onReset() {
    }

    protected void requestLocation(final FavoritePlace place, final boolean useCache) {
        // Each request creates a new listener carrying the place and the useCache flag, and passes
        // 0 as the second argument.
        navigator.getLocationProvider().requestOneShotLocation(new CachedLocationListener(this, place, useCache), 0);
    }

    protected RouteInfo buildRouteInfo(Place place) {
        CacheEntry entry = (CacheEntry) cache.get(place);
        // A gray RouteInfo is returned only for a non-blank description, so entries that hold a
        // route and no error text yield null.
        if ((entry != null) && (entry.description != null) && (entry.description.trim().length() > 0)) {
            return new RouteInfo(RouteInfo.TrafficColor.Gray, entry.description);
        }
        return null;
    }

    protected RouteInformation getCachedRoute(Place place) {
        CacheEntry cacheEntry = (CacheEntry) cache.get(place);
        return (cacheEntry != null) ? cacheEntry.routeInfo : null;
    }

    public void publishCachedRoute(FavoritePlace place) {
        CacheEntry cacheEntry = (CacheEntry) cache.get(place);
        // Expects an entry for place to exist; its route, which is null after an error was stored,
        // is sent to routeView.
        routeView.setRoute(place, cacheEntry.routeInfo);
    }

    protected void removeCachedRoute(FavoritePlace place) {
        cache.remove(place);
    }

    protected void putCachedRoute(FavoritePlace place, Location location, RouteInformation routeInformation) {
        // The entry is stamped with the current time, which the listener later checks against
        // expiryMs.
        final CacheEntry cacheEntry = new CacheEntry(this, System.currentTimeMillis(), location, routeInformation);
        cache.put(place, cacheEntry);
    }

    void storeRouteInfo(FavoritePlace place, Location location, RouteInfo routeInfo) {
        // The info is shown first and then recorded. An existing entry keeps its time and location
        // but loses its route, so the listener no longer reuses it; a new entry is also created
        // without a route. The navigator is notified last.
        routeView.setRouteInfo(place, routeInfo);
        CacheEntry cacheEntry = (CacheEntry) cache.get(place);
        if (cacheEntry != null) {
            cacheEntry.setDescription(routeInfo.getRouteDesc());
            cacheEntry.routeInfo = null;
        } else {
            cacheEntry = new CacheEntry(this, System.currentTimeMillis(), location, null);
            cacheEntry.setDescription(routeInfo.getRouteDesc());
            cache.put(place, cacheEntry);
        }
        notifyRouteInfo(place, routeInfo);
    }

    private void notifyRouteInfo(FavoritePlace place, RouteInfo routeInfo) {
        navigator.showFavoriteRouteInfo(place, routeInfo);
    }

    void notifyRoutes(FavoritePlace place, RouteInformation[] routes) {
        navigator.showFavoriteRoutes(place, routes);
    }
}

/*
 * Receives the one-shot location fix that RouteInfoCache requests for a favorite place, and
 * decides between reusing the cached route and asking for a new one. A cache hit needs useCache, a
 * non-null fix, and an entry with a route whose location is within 1000 m of the fix and whose age
 * is below RouteInfoCache.expiryMs; the route is then sent to the owner's routeView. Otherwise a
 * stale entry is removed and a RouteRequestTask is posted to the owner's navigator. Location
 * errors become a gray RouteInfo carrying the error code.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.RouteInfo;

/**
 * Location callback passed into {@link RouteInfoCache#requestLocation}.
 * On success, checks the cache for a recent route; on miss, hands a
 * fresh route request to the navigator.
 */
class CachedLocationListener implements LocationProvider.LocationListener {

    final FavoritePlace place;
    final RouteInfoCache owner;
    /**
     * When false, the cache is skipped and a fresh route is always requested.
     */
    final boolean useCache;

    CachedLocationListener(RouteInfoCache owner, FavoritePlace place, boolean useCache) {
        this.owner = owner;
        this.place = place;
        this.useCache = useCache;
    }

    @Override
    public void onLocationError(int errorCode) {
        // Without a routeView the error is dropped, since storeRouteInfo writes to routeView
        // first.
        if (owner.routeView != null) {
            RouteInfo errorInfo = new RouteInfo(RouteInfo.TrafficColor.Gray, "Error Code : " + errorCode);
            owner.storeRouteInfo(place, null, errorInfo);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (owner.routeView == null) {
            return;
        }

        // The raw HashMap returns Object, hence the cast; the key is the favorite place.
        CacheEntry entry = (CacheEntry) owner.cache.get(place);
        if (useCache && entry != null && location != null && entry.routeInfo != null) {
            long now = System.currentTimeMillis();
            double locationDiff = 0;
            // An entry with no stored location keeps a distance of 0, so only its age decides
            // reuse.
            if (entry.location != null) {
                locationDiff = NavMapUtil.losDistance(
                    location.getLatitude(), location.getLongitude(),
                    entry.location.getLatitude(), entry.location.getLongitude(), null);
            }
            // abs keeps the age positive even if now is earlier than the stored time. Example with
            // the default 10-minute expiry: a fix 400 m away and 3 minutes old reuses the route,
            // while one 1200 m away falls through to eviction.
            long timeDiff = Math.abs(now - entry.timeMillis);

            // Reuse coordinate data if it's recent and close to the fresh fix.
            if (locationDiff < 1000.0 && timeDiff < RouteInfoCache.expiryMs) {
                // In debug mode, the distance and age are shown as a gray RouteInfo instead of
                // selecting the route.
                if (RouteInfoCache.debugCache) {
                    RouteInfo debugInfo = new RouteInfo(
                        RouteInfo.TrafficColor.Gray,
                        "Cache dis:" + locationDiff + ",time:" + timeDiff);
                    owner.routeView.setRouteInfo(place, debugInfo);
                    return;
                }
                owner.routeView.selectRoute(place, location, entry.routeInfo, false);
                return;
            }
            // Only an entry that has a route but is too far or too old is evicted here; entries
            // without a route stay in the map.
            owner.cache.remove(place);
        }

        // Request a fresh route through the navigator.
        RouteRequestTask task = new RouteRequestTask(this, location);
        // Reached on every miss, including when useCache is false; the task is handed to the
        // navigator through postTask.
        owner.navigator.postTask(task);
    }
}

/*
 * Sits between callers and a DetailView: each setter clears the view and then has it load cards, a
 * movie or a theater. A weakly keyed cache maps places to route info, and every change to that
 * cache asks the view to update its route info. The view side can read the cache through the
 * package-level getter.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKContext;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class DetailControl {

    /**
     * Weak keys let an entry disappear once nothing else references its Place.
     */
    private Map mSuperFavRouteInfoCache = new WeakHashMap();
    private DetailView mDetailWidget;

    /**
     * The context and location provider are accepted but not stored.
     */
    DetailControl(LTKContext ltkContext, LocationProvider locationProvider,
            DetailView detailWidget) {
        mDetailWidget = detailWidget;
    }

    public void addSuperFavoriteRouteInfo(Place place, RouteInfo routeInfo) {
        mSuperFavRouteInfoCache.put(place, routeInfo);
        mDetailWidget.updateRouteInfo();
    }

    public void clear() {
        mDetailWidget.clear();
    }

    public void clearSuperFavoriteRouteInfo() {
        mSuperFavRouteInfoCache.clear();
        mDetailWidget.updateRouteInfo();
    }

    /**
     * Returns the cache itself rather than a copy, so a caller sees later additions and removals.
     */
    Map<Place, RouteInfo> getSuperFavoriteRouteInfo() {
        return mSuperFavRouteInfoCache;
    }

    public void removeSuperFavoriteRouteInfo(Place place) {
        mSuperFavRouteInfoCache.remove(place);
        mDetailWidget.updateRouteInfo();
    }

    public void setData(Card[] cards, int index) {
        // Clearing first means every load, including each setMovie overload, starts from an empty
        // view.
        clear();
        mDetailWidget.loadData(cards, index);
    }

    public void setMovie(EventContent movie, Card[] theaters, Date selDate) {
        clear();
        mDetailWidget.loadMovie(movie, theaters, selDate);
    }

    public void setMovie(ProxMatchContent data, Card[] theaters, Date date) {
        clear();
        mDetailWidget.loadMovie(data, theaters, date);
    }

    public void setMovie(ProxMatchContent[] dataList, int selIndex) {
        clear();
        mDetailWidget.loadMovie(dataList, selIndex);
    }

    public void setMovie(ProxMatchContent[] dataList, int selIndex, Date[] dateList) {
        clear();
        mDetailWidget.loadMovie(dataList, selIndex, dateList);
    }

    public void setTheater(Card selTheater, EventContent[] movies, Date date) {
        clear();
        mDetailWidget.loadTheater(selTheater, movies, date);
    }
}

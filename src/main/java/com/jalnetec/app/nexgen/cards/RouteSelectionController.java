/*
 * Abstract controller for choosing routes to a FavoritePlace from a Location, given one route with
 * a flag or an array of routes. Queries (isEmpty, hasRoutes, isRouteSelected, isCancelled,
 * isReady) sit beside open, close, cancel, reset and refresh.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;

abstract public class RouteSelectionController {
    public abstract void clear();

    /**
     * The single-route form adds a boolean flag that selectRoutes lacks.
     */
    public abstract void selectRoute(FavoritePlace favoritePlaceIn, Location locationIn, RouteInformation routeInformationIn, boolean flag);

    public abstract void selectRoutes(FavoritePlace favoritePlaceIn, Location locationIn, RouteInformation[] routes);

    public abstract void setRouteInfo(FavoritePlace favoritePlaceIn, RouteInfo routeInfoIn);

    public abstract void setRoute(FavoritePlace favoritePlaceIn, RouteInformation routeInformationIn);

    public abstract void setRouteVisible(boolean visible);

    public abstract void reset();

    public abstract void setHighlighted(boolean highlighted);

    public abstract void close();

    public abstract void setCompact(boolean compact);

    public abstract boolean isEmpty();

    public abstract void setLoading(boolean loading);

    public abstract void open();

    public abstract void start();

    public abstract boolean isRouteSelected();

    public abstract boolean hasRoutes();

    public abstract void refresh();

    public abstract void cancel();

    public abstract boolean isCancelled();

    public abstract boolean isReady();

    /**
     * The only action here that returns a boolean, giving the caller a result from handling back.
     */
    public abstract boolean handleBack();

    public abstract void showRoutes();
}

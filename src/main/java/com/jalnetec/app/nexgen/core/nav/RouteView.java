/*
 * Contract for a screen that shows a route between two cards in a given mode, holds the route
 * options, and takes preference values by key.
 */
package com.jalnetec.app.nexgen.core.nav;

import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.routeoptions.presenter.RouteOptionsHost;

public interface RouteView {

    public RouteOptions getRouteOptions();
    public void setRouteOptions(RouteOptions options);
    public void showRoute(RouteMode mode, Card source, Card dest);
    public void bindRouteView(RouteOptionsHost nav, RouteListener2 routeListener);
    /**
     * Same as showRoute, with flags for 3D support and traffic updates.
     */
    public void showRouteWithOptions(RouteMode mode, Card fromCard, Card toCard, boolean is3DSupported,
            boolean isTrafficUpdateEnabled);

    public abstract void setPreference(String key, String newValue);

    public abstract void notifyPreference(String key, String value);

}

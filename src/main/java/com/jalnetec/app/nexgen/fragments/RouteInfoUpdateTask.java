/*
 * Runnable posted to the UI thread by MainPanelFragment.addFavoriteRoute. It always gives the
 * route text to the favorites control and, when asked to, also has the controller show that
 * favorite's route.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;
import com.jalnetec.app.nexgen.actions.MainActions;

class RouteInfoUpdateTask implements Runnable {
    final MainPanelFragment panel;
    final FavoritePlace place;
    final RouteInfo info;
    /**
     * True only on the addFavoriteRouteFromArray path; the addFavoriteRouteInfo path passes false
     * with a null location.
     */
    final boolean showRoute;
    final Location location;
    final RouteInformation information;

    RouteInfoUpdateTask(MainPanelFragment panel, FavoritePlace place, RouteInfo info, boolean showRoute, Location location, RouteInformation information) {
        this.panel = panel;
        this.place = place;
        this.info = info;
        this.showRoute = showRoute;
        this.location = location;
        this.information = information;
    }

    @Override
    public void run() {
        // Reads favoritesWidget at run time, so the panel's view must exist when the task runs.
        panel.favoritesWidget.getControl().addSuperFavoriteRouteInfo(place, info);
        if (showRoute) {
            MainActions.getInstance().getController().showFavoriteRoute(place, location, information);
        }
    }
}

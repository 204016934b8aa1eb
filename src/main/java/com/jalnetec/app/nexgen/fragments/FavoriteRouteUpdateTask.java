/*
 * Runnable posted to the UI thread by MainPanelFragment.addFavoriteRouteUi to hand an already
 * built route text to the favorites control.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.model.RouteInfo;

class FavoriteRouteUpdateTask implements Runnable {
    final MainPanelFragment panel;
    final FavoritePlace place;
    final RouteInfo info;

    FavoriteRouteUpdateTask(MainPanelFragment panel, FavoritePlace place, RouteInfo info) {
        this.panel = panel;
        this.place = place;
        this.info = info;
    }

    @Override
    public void run() {
        // Reads favoritesWidget when it runs, so the panel's view must have been created by then.
        panel.favoritesWidget.getControl().addSuperFavoriteRouteInfo(place, info);
    }

}

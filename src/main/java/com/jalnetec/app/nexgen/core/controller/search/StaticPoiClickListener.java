/*
 * On any static POI tap, puts the given map controller's GPS mode into stand-by; the tapped POI is
 * not used.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.StaticPOI;

class StaticPoiClickListener implements MapController.OnStaticPOIClickListener {
    final SearchControllerImpl controller;
    final MapController mapController;

    StaticPoiClickListener(SearchControllerImpl controller, MapController mapController) {
        this.controller = controller;
        this.mapController = mapController;
    }

    @Override
    public void onStaticPOIClick(StaticPOI poi) {
        mapController.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
    }
}

/*
 * Runs after the map updates its optional layers and re-applies each of the traffic, weather and
 * satellite layers that the controller reports as shown; hidden layers are left as they are.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController;

class OptionalLayersListener implements MapController.OnOptionalLayersUpdatedListener {
    final SearchControllerImpl owner;

    OptionalLayersListener(SearchControllerImpl search) {
        owner = search;
    }

    @Override
    public void onOptionalLayersUpdated() {
        if (owner.isTrafficLayerShown()) {
            owner.showTrafficLayer(true);
        }
        if (owner.isWeatherLayerShown()) {
            owner.showWeatherLayer(true);
        }
        if (owner.isSatelliteLayerShown()) {
            owner.showSatelliteLayer(true);
        }
    }
}

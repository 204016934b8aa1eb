/*
 * Runnable that puts the given map controller into follow-me GPS mode with any heading when run,
 * and changes nothing else.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController;

class GpsModeResetTask implements Runnable {
    final SearchControllerImpl controller;
    final MapController mapController;

    GpsModeResetTask(SearchControllerImpl controller, MapController mapController) {
        this.controller = controller;
        this.mapController = mapController;
    }

    @Override
    public void run() {
        mapController.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
    }
}

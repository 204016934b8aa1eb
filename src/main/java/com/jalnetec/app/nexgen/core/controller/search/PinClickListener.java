/*
 * Reacts to a tapped map pin. Every tap sets the GPS mode to stand-by, and outside the navigation
 * state the controller selects the pin at the tapped pin's position.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Pin;

class PinClickListener implements MapController.OnPinClickListener {
    final SearchControllerImpl owner;
    final MapController mapController;

    PinClickListener(SearchControllerImpl search, MapController map) {
        owner = search;
        mapController = map;
    }

    @Override
    public void onPinClick(Pin pin) {
        mapController.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
        if (owner.stateMachine.getState() != MapState.NavState) {
            owner.selectPinAt(pin.getPosition());
        }
    }
}

/*
 * Forwards a long press on the map to the owner's handleMapLongPress, after putting the GPS camera
 * into stand-by. The press is ignored entirely while the owner's suppressUpdates flag is set.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;

class MapLongClickListener implements MapController.OnMapLongClickListener {

	final SearchControllerImpl owner;

	MapLongClickListener(SearchControllerImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onMapLongClick(Coordinates coordinates) {
		if (owner.suppressUpdates) {
			return;
		}
		owner.setGpsMode(GPSMode.GPS_MODE_STAND_BY);
		owner.handleMapLongPress(coordinates, false, null);
	}
}

/*
 * On any traffic incident click, releases the overlay last stored by
 * TrafficIncidentCallback.showMap, if one exists; the clicked coordinates are not used.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController.OnTrafficIncidentClickListener;

class TrafficIncidentClickListener implements OnTrafficIncidentClickListener {

	final SearchControllerImpl owner;

	TrafficIncidentClickListener(SearchControllerImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onTrafficIncidentClick(double latitude, double longitude) {
		if (owner.trafficIncidentOverlay != null) {
			owner.trafficIncidentOverlay.release();
		}
	}
}

/*
 * Map actions for one traffic incident's overlay. showMap records the overlay as the owner's
 * trafficIncidentOverlay, which TrafficIncidentClickListener releases on the next incident click,
 * and shows the incident.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.callbacks.MapActions;
import com.jalnetec.app.nexgen.cards.MapOverlayView;

class TrafficIncidentCallback implements MapActions {

	final MapOverlayView panel;
	final TrafficIncident incident;
	final TrafficBubbleResolver parent;
	boolean cardShown;

	TrafficIncidentCallback(TrafficBubbleResolver parent, MapOverlayView panel, TrafficIncident incident) {
		this.parent = parent;
		this.panel = panel;
		this.incident = incident;
		this.cardShown = false;
	}

	@Override
	public void hideMap() {

	}

	@Override
	public void showMap() {
		parent.owner.trafficIncidentOverlay = panel;
		panel.showIncident(incident);
	}

	@Override
	public void reset() {

	}

	@Override
	public void zoomIn() {
	}

	@Override
	public void zoomOut() {
		// The state machine is reset only while cardShown is true, and clearing the flag makes a
		// second zoomOut do nothing.
		if (cardShown) {
			parent.owner.stateMachine.reset();
			cardShown = false;
		}
	}
}

/*
 * Supplies the bubble for a traffic incident. It takes an overlay view from the owner's factory,
 * gives it a TrafficIncidentCallback bound to that view and the incident, and returns the view's
 * bubble.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.cards.MapOverlayView;

class TrafficBubbleResolver implements MapController.TrafficIncidentBubbleResolver

{
	final SearchControllerImpl owner;

	TrafficBubbleResolver(SearchControllerImpl owner) {
		this.owner = owner;
	}

	@Override
	public Bubble getBubble(TrafficIncident incident) {
		MapOverlayView panel = owner.overlayFactory.getOverlayView();
		panel.showMapItem(new TrafficIncidentCallback(TrafficBubbleResolver.this, panel, incident));
		return panel.getBubble();
	}
}

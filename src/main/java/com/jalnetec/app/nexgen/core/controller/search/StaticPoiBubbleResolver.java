/*
 * Supplies the bubble for a tapped static map POI. It clears the stored card, saves the POI's
 * coordinates, and opens a panel in POI mode with a PoiCardCallback. It then starts a single
 * search for the POI around the user's position and returns the panel's bubble at once. The result
 * arrives later through PoiSearchCallback, which fills card. These fields are shared with both
 * callbacks and are overwritten on every tap.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.SearchRegion;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

class StaticPoiBubbleResolver implements StaticPOIBubbleResolver {
	Card card;
	double latitude, longitude;
	MapOverlayListener panel;

	final SearchControllerImpl owner;

	StaticPoiBubbleResolver(SearchControllerImpl owner) {
		this.owner = owner;
		this.card = null;
	}

	@Override
	public Bubble getBubble(StaticPOI poi) {
		// Clearing card makes PoiCardCallback ignore show and hide events until this tap's search
		// answers.
		card = null;
		latitude = poi.getLatitude();
		longitude = poi.getLongitude();

		panel = owner.overlayFactory.getListener(MapOverlayListener.EVENT_FIFTH);
		panel.onItemSelected(new PoiCardCallback(this));
		panel.setPoiMode(true);
		com.evridor.common.data.Location current = NavigationApp.getInstance().getLocation();
		Coordinates center = new Coordinates();
		// Without a location fix, the search is centered on fixed coordinates instead.
		if (current != null) {
		    center.setLatitude(current.getLatitude());
		    center.setLongitude(current.getLongitude());
		} else {
		    center.setLatitude(33.604);
		    center.setLongitude(-117.689);
		}
		InvocationContext context = new InvocationContext("search", "map-screen", "static-poi", "map-icon");
		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setWantSearchResultId(true);
		config.setInvocationContext(context);

		// The searched StaticPOI keeps the tapped POI's id and name but carries a fixed region;
		// the search center is passed to the request separately.
		com.evridor.common.data.StaticPOI staticPoi = new com.evridor.common.data.StaticPOI(poi.getId(), poi.getName(), new SearchRegion(-999.0D, -999.0D));
		panel.onPoiSelected(poi);
		SingleSearchRequest request = new SingleSearchRequest(owner.getContext(), staticPoi, center, new PoiSearchCallback(
				StaticPoiBubbleResolver.this, panel), config);
		request.startRequest();

	
		// The bubble is returned before the search completes; its card content is filled in later
		// by PoiSearchCallback.
		return panel.getBubble();
	}
}

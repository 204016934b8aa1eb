/*
 * Receives the single search started for a favorite that has a search filter. An error hides the
 * panel's bubble and shows the error code. A result is used only if at least one exists and this
 * panel is still the owner's activeBubble, so a reply for an earlier tap is dropped. The first POI
 * is then renamed and moved to the favorite's stored name and coordinates, shown as the panel's
 * card and registered in cardOverlays.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.EmptySingleSearchListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

class MarkSearchCallback extends EmptySingleSearchListener {

	final MapOverlayListener panel;

	final FavoritePlaceClickListener parent;

	MarkSearchCallback(FavoritePlaceClickListener parent, MapOverlayListener panel) {
		this.parent = parent;
		this.panel =panel;
	}

	@Override
	public void onRequestError(final LTKException exception, LTKRequest request) {
		if (panel != null) {
			panel.hideBubble();
		}
		parent.owner.mapNavigationView.showErrorCode(exception.getErrorCode());
	}

	@Override
	public void onSingleSearch(SingleSearchInformation information, final SingleSearchRequest request) {
		if ((information.getResultCount() > 0) && (panel == parent.owner.activeBubble)) {
			// Only POI 0 is used; any further results are ignored.
			information.getPOI(0).getPlace().setName(parent.placeName);

			Card card = new Card();
			card.setPoi(information.getPOI(0));

			com.evridor.common.data.MapLocation mapLocation = card.getPlace().getLocation();
			mapLocation.setLatitude(parent.latitude);
			mapLocation.setLongitude(parent.longitude);

			panel.onCardSelected(card, true);
			panel.setPoiMode(false);
			panel.attachMainView();
			panel.redraw();
			parent.owner.cardOverlays.put(card, panel);
		}
	}
}

/*
 * Handles the single search started for a tapped static POI. An error hides the resolver's bubble
 * and shows the error code. A result is used only if at least one exists and this panel is still
 * the owner's activeBubble. The first POI then becomes a card placed at the coordinates the
 * resolver stored, and that card is saved on the resolver so PoiCardCallback can act on it. The
 * card is then shown on the panel and registered in cardOverlays.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.EmptySingleSearchListener;
import com.jalnetec.app.nexgen.core.util.AppLog;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

class PoiSearchCallback extends EmptySingleSearchListener {
	final MapOverlayListener panel;
	final StaticPoiBubbleResolver parent;

	PoiSearchCallback(StaticPoiBubbleResolver parent, MapOverlayListener panel) {
		this.parent = parent;
		this.panel =panel;
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		if (parent.panel != null) {
			parent.panel.hideBubble();
		}
		parent.owner.mapNavigationView.showErrorCode(exception.getErrorCode());
	}

	@Override
	public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
		AppLog.warn(SearchControllerImpl.TAG, "onSingleSearch, start");
		if ((information.getResultCount() > 0) && (panel == parent.owner.activeBubble)) {
			Card card = new Card();
			card.setPoi(information.getPOI(0));
			MapLocation mapLocation = card.getPlace().getLocation();
			mapLocation.setLatitude(parent.latitude);
			mapLocation.setLongitude(parent.longitude);

			parent.card = card;
			parent.panel.onCardSelected(parent.card, true);
			parent.panel.attachMainView();
			parent.panel.redraw();
			parent.owner.cardOverlays.put(parent.card, parent.panel);
		}
	}

}

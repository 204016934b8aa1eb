/*
 * Handles a tap on a favorite place marker. It puts the GPS camera into stand-by and ignores the
 * tap while the state machine is in NavState. If the tapped place is already on the active
 * overlay, it only re-selects that pin. Otherwise it removes the old pin, stores the place's name
 * and coordinates, and opens a new overlay with a selected pin. Places with a non-empty search
 * filter are resolved by a single search answered through MarkSearchCallback; any other place is
 * shown at once as a card built from the place itself.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.SearchRegion;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.model.Pin;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.map.FavoritePlaceCallback;
import com.jalnetec.app.nexgen.core.util.AppLog;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

class FavoritePlaceClickListener implements FavoritePlaceCallback {

    /**
     * Name and coordinates of the last tapped place. MarkSearchCallback copies them onto the
     * search result, so the card keeps the favorite's name and position rather than the result's.
     */
    String placeName;
    double latitude;
    double longitude;

	final SearchControllerImpl owner;

	FavoritePlaceClickListener(SearchControllerImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onPlaceSelected(FavoritePlace place) {
		AppLog.warn(SearchControllerImpl.TAG, "mark click");
		// Stand-by is set before the NavState check, so the camera stops following even when the
		// rest of the tap is ignored.
		owner.setGpsMode(GPSMode.GPS_MODE_STAND_BY);
		if (owner.stateMachine.getStateType() == MapState.NavState) {
			return;
		}
		// Tapping the place already shown only re-selects its pin: no new overlay, pin or request
		// is made.
		if ((owner.activeOverlay != null) && (owner.activeOverlay.getCard() != null)
				&& (place.equals(owner.activeOverlay.getCard().getPlace()))) {
			owner.activeOverlay.getSelectedPin().setSelected(true);
			return;
		}
		// The previous overlay's pin is removed before a new one is created, so an earlier
		// favorite's pin does not stay on the map.
		if (owner.activeOverlay != null) {
			Pin activePin = owner.activeOverlay.getSelectedPin();
			if (activePin != null) {
				activePin.remove();
			}
		}
		latitude = place.getLocation().getLatitude();
		longitude = place.getLocation().getLongitude();
		placeName = place.getName();

		final MapOverlayListener panel = owner.overlayFactory.getListener(MapOverlayListener.EVENT_FOURTH);
		panel.onItemSelected(new MarkCardCallback(FavoritePlaceClickListener.this, panel));
		// The new panel becomes the active overlay before any search starts. A later tap replaces
		// it, which lets that tap's own duplicate check and pin removal act on this panel.
		owner.activeOverlay = panel;

		Coordinates coordinates = new Coordinates();
		coordinates.setLatitude(place.getLocation().getLatitude());
		coordinates.setLongitude(place.getLocation().getLongitude());
		Pin pin = owner.overlayFactory.createPin(coordinates, panel.getBubble());

		panel.onPinSelected(pin);
		pin.setSelected(true);

		// A null filter or one with zero entries takes the else branch and skips the search.
		if ((place.getSearchFilter() != null) && (place.getSearchFilter().getFilterCount() != 0)) {
			AppLog.warn(SearchControllerImpl.TAG, "mark click, searchFilte is not empty, need to do single search");
			SingleSearchConfiguration configuration = new SingleSearchConfiguration();
			configuration.setExtendedConfiguration(2);
			configuration.setWantSearchResultId(true);
			configuration.setWantStructuredHoursOfOperation(true);
			configuration.setWantRelatedSearch(true);
			configuration.setWantPremium(true);

			SearchRegion[] regions = new SearchRegion[2];
			Location center = NavigationApp.getInstance().getLocationProvider().requestSearchCenter();
			Location user = NavigationApp.getInstance().getLocation();
			// The center is never null; a missing user (no fix yet) falls back to the center. The
			// regions are the search center first, then the user.
			SearchRegion one = new SearchRegion(center.getLatitude(), center.getLongitude());
			SearchRegion two = (user != null) ? new SearchRegion(user.getLatitude(), user.getLongitude()) : one;
			regions[0] = one;
			regions[1] = two;
			// The request carries the favorite itself and both regions. Its reply goes to a
			// MarkSearchCallback bound to this panel, which drops the reply unless this panel is
			// still the owner's activeBubble.
			SingleSearchRequest request = new SingleSearchRequest(owner.getContext(), place, regions, new MarkSearchCallback(
					FavoritePlaceClickListener.this, panel), configuration);

			request.startRequest();
		} else {
			AppLog.warn(SearchControllerImpl.TAG, "mark click, searchFilter is not empty");
			MapLocation mapLocation = place.getLocation();
			if ((mapLocation != null) && (mapLocation.getType() != 5)) {
				Location location = NavigationApp.getInstance().getLocation();
				if (location != null) {
					NavMapUtil.losDistance(location.getLatitude(), location.getLongitude(), mapLocation.getLatitude(),
							mapLocation.getLongitude(), null);
				}

			}

			// Without a search, the card is built from the favorite directly. It is registered in
			// cardOverlays so the card can be mapped back to its panel.
			Card card = new Card();
			card.setPlace(place);
			panel.onCardSelected(card, true);
			panel.setPoiMode(false);
			owner.cardOverlays.put(card, panel);
		}
	}
}

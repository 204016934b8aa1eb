/*
 * Turns a one-shot location fix into a reverse geocode; RouteOptionsPresenter requests the fix
 * when the route's end is the current position. An update uses the given location, and an error
 * falls back to the host's last known one. Both go through handleLocation, whose
 * ReverseGeocodeCallback later reads the saved mode, start card and flags from this object.
 */
package com.jalnetec.app.nexgen.routeoptions.presenter;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.nav.RouteErrorMessage;
import com.jalnetec.app.nexgen.core.nav.RouteMode;

class LocationUpdateListener implements LocationListener {
	final RouteOptionsPresenter presenter;
	final RouteMode mode;
	final Card card;
	final boolean skipConfirm;
	final boolean skipPrompt;

	LocationUpdateListener(RouteOptionsPresenter presenter, RouteMode mode, Card card, boolean skipConfirm, boolean skipPrompt) {
		this.presenter = presenter;
		this.mode = mode;
		this.card = card;
		this.skipConfirm = skipConfirm;
		this.skipPrompt = skipPrompt;
	}

	private void handleLocation(Location location) {
		// A null location, or a latitude or longitude of exactly 0, stops the view and shows the
		// GPS failure message instead.
		if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
			presenter.settings.reverseGeocode(location.getLatitude(), location.getLongitude(), new ReverseGeocodeCallback(this));
		} else {
			presenter.view.onStop();
			presenter.view.showError(RouteErrorMessage.MESSAGE_REQUEST_GPS_FAILED);
		}
	}

	@Override
	public void onLocationError(int errorCode) {
		handleLocation(presenter.settings.getLastLocation());
	}

	@Override
	public void onLocationUpdated(Location location) {
		handleLocation(location);
	}
}

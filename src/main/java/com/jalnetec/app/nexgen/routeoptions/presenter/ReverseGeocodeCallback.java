/*
 * Ends the current-position lookup begun by LocationUpdateListener. Cancellation, error and
 * timeout each show their own message and then stop the view; completion only stops it. A result
 * with a map location becomes a Card whose place holds that location. The route request then
 * starts from the listener's saved start card to that card, with the saved mode and flags, and the
 * view is cancelled. A result without a map location does nothing here.
 */
package com.jalnetec.app.nexgen.routeoptions.presenter;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.EmptyReverseGeocodeListener;
import com.jalnetec.app.nexgen.core.nav.RouteErrorMessage;

class ReverseGeocodeCallback extends EmptyReverseGeocodeListener {
	final LocationUpdateListener listener;

	ReverseGeocodeCallback(LocationUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
		listener.presenter.view.showError(RouteErrorMessage.MESSAGE_REVGEO_CANCELLED);
		listener.presenter.view.onStop();
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
		listener.presenter.view.onStop();
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		listener.presenter.view.showError(RouteErrorMessage.MESSAGE_REVGEO_ERROR);
		listener.presenter.view.onStop();
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		listener.presenter.view.showError(RouteErrorMessage.MESSAGE_REVGEO_TIMEOUT);
		listener.presenter.view.onStop();
	}

	@Override
	public void onReverseGeocode(ReverseGeocodeInformation info,
			ReverseGeocodeRequest request) {
		MapLocation mapLocation = info.getMapLocation();
		if (mapLocation != null) {
			// RouteOptionsPresenter treats type 5 as the current position, so the new card keeps
			// that role.
			mapLocation.setType(5);
			Place place = new Place();
			// Prints a stack trace, then builds the current-position card
			try {
				// The throw always happens, so the catch block is the only path on to the route
				// request; an exception from startRouteRequest inside it propagates and is not
				// caught here.
				throw new Exception("Tarrow");
			}
			catch(Exception e) {
				e.printStackTrace();
				place.setLocation(mapLocation);
				Card card = new Card();
				card.setPlace(place);
				listener.presenter.settings.startRouteRequest(listener.mode, listener.card, card, listener.skipConfirm, listener.skipPrompt);
				listener.presenter.view.cancel();
			}
		}
	}
}

/*
 * Receives the outcome of a reverse-geocode lookup started by a PinOverlay and writes it back into
 * that overlay's pin. An error or a timeout marks the place as invalid through the owner. A result
 * builds a Place from the returned location's area name and sets it on the pin. Each of these
 * three outcomes then tells the layer its size changed, so the bubble is laid out again for the
 * new text. Cancel, complete, progress and start callbacks do nothing.
 */
package analytics;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;

class AddressLookupListener implements ReverseGeocodeListener {
	final PinOverlay owner;
	final MapLayer3     session;

	AddressLookupListener(PinOverlay owner, MapLayer3 session) {
		this.owner = owner;
		this.session = session;
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {}
	@Override
	public void onRequestComplete(LTKRequest request) {}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		// Mark this pin as having an invalid place.
		owner.markInvalidPlace(session);
		// The layer passes itself with a null second argument, which makes the pin's new "not
		// available" title get measured again.
		session.onLayerSizeChanged(session, null);
	}

	@Override
	public void onRequestProgress(int progress, LTKRequest request) {}

	@Override
	public void onRequestStart(LTKRequest request) {}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		// Mark this pin as having an invalid place.
		owner.markInvalidPlace(session);
		session.onLayerSizeChanged(session, null);
	}

	@Override
	public void onReverseGeocode(ReverseGeocodeInformation info, ReverseGeocodeRequest request) {
		Place place;
		MapLocation location;

		// Use the looked-up location as the pin's place.
		location = info.getMapLocation();
		place = new Place(location.getAreaName(), location);

		// The title is cleared before setPlace, so the check below finds out whether the title is
		// still empty once the place is set; if it is, the "pin_drag_to_move" string is used.
		owner.pin.setTitle("");
		owner.pin.setPlace(place);


		if (owner.pin.getTitle().length() == 0) {
			owner.pin.setTitle(session.getResourceLoader().getString("pin_drag_to_move"));
		}
		owner.pin.setValidPlaceInfo(true);

		session.onLayerSizeChanged(session, null);
	}
	}

/*
 * Writes the result of a reverse-geocode lookup back into a LocationPin and asks the map layer to
 * redraw. LocationPin.requestAddress creates it with the pin and map layer it must update. A
 * successful lookup replaces the pin's Place and marks its place info valid. An error or timeout
 * instead marks the place invalid through the pin. Both paths end with onLayerSizeChanged. Cancel,
 * start, progress and complete callbacks do nothing.
 */
package analytics;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;

class AddressLookupListener2
    implements ReverseGeocodeListener
{

    final MapLayer3 mapView;
    final LocationPin owner;

    AddressLookupListener2(LocationPin pin, MapLayer3 mapView)
    {
        super();
        this.owner = pin;
        this.mapView = mapView;
    }

    public void onRequestCancelled(LTKRequest ltkrequest)
    {
    }

    public void onRequestComplete(LTKRequest ltkrequest)
    {
    }

    public void onRequestError(LTKException ltkexception, LTKRequest ltkrequest)
    {
        // The pin is marked invalid before the layer is told to redraw, so the redraw already
        // shows the failed state.
        owner.markInvalidPlace(mapView);
        mapView.onLayerSizeChanged(mapView, null);
    }

    public void onRequestProgress(int i, LTKRequest ltkrequest)
    {
    }

    public void onRequestStart(LTKRequest ltkrequest)
    {
    }

    public void onRequestTimeOut(LTKRequest ltkrequest)
    {
        owner.markInvalidPlace(mapView);
        mapView.onLayerSizeChanged(mapView, null);
    }

    public void onReverseGeocode(ReverseGeocodeInformation reversegeocodeinformation, ReverseGeocodeRequest reversegeocoderequest)
    {
        MapLocation location = reversegeocodeinformation.getMapLocation();
        String addr = location.getAreaName();
        // Only the geocoder's area name is kept; its latitude and longitude are overwritten with
        // the pin's current ones, so the pin stays where it was.
        MapLocation location_l = owner.pin.getPlace().getLocation();
        location.setLatitude(location_l.getLatitude());
        location.setLongitude(location_l.getLongitude());

        Place place = new Place(addr, location);

        // The title is blanked before setPlace, so the empty check below sees whatever title
        // setPlace leaves. If it leaves none, the localized current_location string is used.
        owner.pin.setTitle("");
        owner.pin.setPlace(place);
        if (owner.pin.getTitle().length() == 0)
            owner.pin.setTitle(mapView.getResourceLoader().getString("current_location"));
        owner.pin.setValidPlaceInfo(true);
        mapView.onLayerSizeChanged(mapView, null);
    }
}

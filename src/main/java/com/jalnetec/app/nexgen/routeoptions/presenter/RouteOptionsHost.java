/*
 * Supplies what RouteOptionsPresenter and its callbacks need from the app: named integer and
 * string settings, transport mode and avoid features, the map zoom level, the location provider
 * and last known location, reverse geocoding, and starting a route request. loadStringSetting and
 * reverseGeocode report back through a listener rather than a return value.
 */
package com.jalnetec.app.nexgen.routeoptions.presenter;

import com.evridor.common.data.Location;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardCallback;
import com.jalnetec.app.nexgen.core.nav.RouteMode;

public interface RouteOptionsHost {

	public int getZoomLevel();

	int getTransportMode();

	int getIntSetting(String name, int defaultValue);

	void loadStringSetting(String name, String defaultValue, CardCallback listener);

	void startRouteRequest(RouteMode mode, Card start, Card end, boolean umwOption, boolean corridorOption);

	void setAvoidFeatures(int features);

	void reverseGeocode(double lat, double lon, ReverseGeocodeListener listener);

	Location getLastLocation();

	void setIntSetting(String key, int value);

	LocationProvider getLocationProvider();

	void setTransportMode(int type);

}

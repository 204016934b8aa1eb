package com.evridor.common.geocode;

import com.evridor.common.LTKInformation;
import com.evridor.common.data.MapLocation;

/**
 * The result of a reverse geocode: the location found for the requested position.
 */
public interface ReverseGeocodeInformation extends LTKInformation {

    MapLocation getMapLocation();
}

package com.evridor.search.reversegeocode;

import com.evridor.common.LTKObject;
import com.evridor.common.data.MapLocation;

/**
 * The map location found for the coordinates of a reverse geocode request.
 */
public interface ReverseGeocodeInformation extends LTKObject {

    public MapLocation getMapLocation();

    public boolean hasMoreResults();
}

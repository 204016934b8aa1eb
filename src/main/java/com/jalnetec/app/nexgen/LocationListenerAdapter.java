/*
 * Receives location callbacks for the activity, but both methods have empty bodies, so error codes
 * and updated locations have no effect.
 */
package com.jalnetec.app.nexgen;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;

class LocationListenerAdapter implements LocationListener
{
    final MainActivity activity;

    LocationListenerAdapter(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLocationError(int errorCode)
    {

    }

    @Override
    public void onLocationUpdated(Location location)
    {

    }
}

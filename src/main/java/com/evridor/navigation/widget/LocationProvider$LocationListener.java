package com.evridor.navigation.widget;

import com.evridor.common.data.Location;

/**
 * Receives the results of requestOneShotLocation and startTracking: either a Location update or an
 * integer error code.
 */
public interface LocationProvider$LocationListener
{
  public abstract void onLocationError(int errorCode);

  public abstract void onLocationUpdated(Location location);
}

package com.evridor.navigation.widget;

import com.evridor.common.data.Location;

/**
 * Defines the LocationProvider interface - Allows caller to set up a location request and also allows
 * caller to set a location listener
 *
 */
public interface LocationProvider {
    /**
     * Mode values passed to requestOneShotLocation, numbered 0 to 2 from fastest to most accurate
     * fix.
     */
    public final static int LOCATION_MODE_FIX_FAST      = 0;
    public final static int LOCATION_MODE_FIX_NORMAL    = 1;
    public final static int LOCATION_MODE_FIX_ACCURATE  = 2;

    /**
     * Interface fields are implicitly public static final, so these codes are constants like the
     * mode values even without final.
     */
    public static int ERROR_CODE_STATUS_NORMAL = 0;            //< Returned by Get location
    public static int ERROR_CODE_STATUS_CANCEL = 1;            //< Returned by Get location
    public static int ERROR_CODE_STATUS_FATAL_ERROR = 2;       //< source became unavailable while tracking
    public static int ERROR_CODE_STATUS_DISABLED = 3;          //< Cannot provide location - the source is disabled
    public static int ERROR_CODE_STATUS_TIMEOUT = 4;           //< Timeout obtaining the location
    public static int ERROR_CODE_STATUS_NO_LOCATIONS = 5;      //< No location is currently available

    /**
     * Cancels the location request of the given listener
     * @param locationListener
     */
    void cancelLocationRequest(LocationProvider.LocationListener locationListener);

    /**
     * Requests the last available location.
     * @return a Location
     */
    Location requestLastLocation();

    /**
     * Request a single fix Based on a mode
     *
     * @param locationListener The listener to whom the location will be delivered
     * @param mode one of the LOCATION_MODE_FIX_* values
     */
    void requestOneShotLocation(LocationProvider.LocationListener locationListener, int mode);

    /**
     * Starts tracking the location for the given listener
     *
     * @param locationListener
     */
    void startTracking(LocationProvider.LocationListener locationListener);

    /**
     * Receives the results of requestOneShotLocation and startTracking: either a Location update or an
     * integer error code.
     */
    public interface LocationListener
    {
      public abstract void onLocationError(int errorCode);

      public abstract void onLocationUpdated(Location location);
    }
}

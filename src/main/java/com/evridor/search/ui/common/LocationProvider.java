package com.evridor.search.ui.common;

import com.evridor.common.data.Location;

/**
 * <code>LocationProvider</code> is an integral part of the <code>SearchClient</code>. Application developers must
 * implement their own LocationProvider according to the location conditions of their operating environment
 * (GPS location, cellular, Wi-Fi, etc.) to provide the <code>SearchClient</code> with the origin to perform search
 * operations around that origin. The <code>LocationProvider</code> should also take care of
 * other tasks like GPS enabling, positioning listening, etc.
 * <br>
 * 3 important location functions must be implemented in this <code>LocationProvider</code>:
 * <ul>
 * <li>One-shot location request.</li>
 * <li>Continuing location updates.</li>
 * <li>Last known location access.</li>
 * </ul>
 */
public interface LocationProvider {
    /**
     * Codes passed to LocationListener.onLocationError. They are plain ints, so each value must
     * stay distinct, and a value must not be renumbered once listeners match on it.
     */
    public static final int ERROR_CODE_STATUS_NORMAL = 0;
    public static final int ERROR_CODE_STATUS_CANCEL = 1;
    public static final int ERROR_CODE_STATUS_FATAL_ERROR = 2;
    /**
     * Reported when the location hardware may not be turned on, as described for
     * requestOneShotLocation.
     */
    public static final int ERROR_CODE_STATUS_DISABLED = 3;
    /**
     * Reported when the hardware is enabled but no location arrives before the provider's own
     * timeout. The length of that timeout is left to the implementation.
     */
    public static final int ERROR_CODE_STATUS_TIMEOUT = 4;
    /**
     * This code has no documented trigger in this interface. Listeners should still handle it,
     * because implementations may report it.
     */
    public static final int ERROR_CODE_STATUS_NO_LOCATIONS = 5;
    
    /**
     * Values for the locationMode argument of requestOneShotLocation, ordered from fastest fix (0)
     * to most accurate (2). Any other int is outside the documented range. Implementations decide
     * how closely they meet the requested mode.
     */
    public static final int LOCATION_MODE_FIX_FAST = 0;
    public static final int LOCATION_MODE_FIX_NORMAL = 1;
    public static final int LOCATION_MODE_FIX_ACCURATE = 2;
    
    /**
     * The listener to receive the response to location request
     */
    public interface LocationListener {
        /**
         * This function is invoked when the location request returns location to
         * <code>SearchClient</code>.
         * 
         * @param location the location that was returned
         */
        void onLocationUpdated(Location location);

        /**
         * This function is called when an error occurs during the
         * location request.
         * @param errorCode the error code indicating the reason for the error
         */
        void onLocationError(int errorCode);
    }

    /**
     * This function asks the <code>LocationProvider</code> to return one-shot location. If it is unable to do so
     * immediately, the <code>LocationProvider</code> should be able to turn on the location service and affirm the
     * hardware is enabled. The <code>LocationProvider</code> should then try to achieve the requested location mode as
     * best it can and return the latest location to <code>SearchClient</code> as soon as possible. The following error
     * cases may be encountered:
     * <ul>
     * <li>
     * Location hardware is not allowed to be turned on.
     * Set {@link LocationListener#onLocationError(int)} to
     * {@link LocationProvider#ERROR_CODE_STATUS_DISABLED}</li>
     * <li>
     * Location hardware has been enabled, but no location is returned after a certain timeout.
     * Set {@link LocationListener#onLocationError(int)} to
     * {@link LocationProvider#ERROR_CODE_STATUS_TIMEOUT}</li>
     * <li>
     * Other fatal error that may prohibit the operation of location hardware.
     * Set {@link LocationListener#onLocationError(int)} to
     * {@link LocationProvider#ERROR_CODE_STATUS_FATAL_ERROR}</li>
     * </ul>
     * 
     * @param listener listener for callback
     * @param locationMode One of the following:
     * <ul>
     * <li>{@link #LOCATION_MODE_FIX_NORMAL}</li>
     * <li>{@link #LOCATION_MODE_FIX_FAST}</li>
     * <li>{@link #LOCATION_MODE_FIX_ACCURATE}</li>
     * </ul>
     */
    public void requestOneShotLocation(LocationListener listener, int locationMode);

    /**
     * This function is invoked when <code>SearchClient</code> wants to start tracking and receiving continuing
     * location updates. The LocationProvider should have an impl that tracks the location and uses
     * {@link LocationListener#onLocationUpdated(Location)} to return Locations to <code>SearchClient</code>. It could also
     * return location errors through {@link LocationListener#onLocationError(int)}.
     * 
     * @param listener callback to handle location update event, if null, a
     *            callback will be set up by the implementation.
     */
    public void startTracking(LocationListener listener);

    /**
     * Returns the most recently recorded location (cached). This will be called by {@link SearchClient} when it
     * needs a reference location to calculate distance when a location request cannot be fulfilled immediately.
     * The returned Location cannot be null.
     * 
     * @return latest cached location - provides to search center
     */
    public Location requestLastLocation();

    /**
     * Returns current location. This will be called by {@link SearchClient} when it
     * needs a reference location to calculate distance when a location request cannot be fulfilled immediately.
     * The returned Location cannot be null.
     * 
     * @return current location - provides to search center
     */
    public Location requestSearchCenter();

    /**
     * This function is called by {@link SearchClient} when it wants to cancel a location listener.
     * 
     * @param listener The listener {@link SearchClient} wants to remove.
     */
    public void cancelLocationRequest(LocationListener listener);

}

package analytics;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public class GpsLocationProvider2 implements LocationListener, ActivityState {

    private static final long GPS_EPOCH_SECONDS = 315964800L; // difference between January 6, 1980 and Jan 1, 1970
    private static final int MIN_ACCURACY = 0;
    private static final int MIN_UPDATE_INTERVAL_MS = 1000;
    private static final float MIN_UPDATE_DISTANCE = 5.5F;

    StatusListener2 callback = null;
    LocationManager locationManager = null;
    private Context context = null;
    private FlagHolder options = null;

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // do nothing depreciated in the API 
    }

    /**
     * Constructor to create this object
     * 
     * @param cb
     *            the application's callback to get notified about the results
     * @param context
     *            application context to execute
     * @param options
     *            options that determine what data will be filled up in the
     *            returned data
     */
    public GpsLocationProvider2(StatusListener2 cb, Context context, FlagHolder options) {

        // With a null callback or context nothing is stored and no manager is looked up, so
        // methods that check locationManager or callback do nothing.
        if (cb != null && context != null) {
            this.context = context;
            this.options = options;
            this.callback = cb;
            initLocationManager();
        }

    }

    /**
     * Copies the given location fix into the stats object.
     * 
     * @param location
     *            location fix to copy
     * @param segStats
     *            target of the copy
     */
    private void fillPosition(Location location, SegmentStats segStats) {

        if (location != null && segStats != null) {

            // Latitude and longitude go into these two fields, and isValidPosition reads them back
            // from the same two getters, so both places must change together.
            segStats.setAltitude(location.getLatitude());
            segStats.setHeading(location.getLongitude());
            // bit mask of the fields that were filled in
            int count = 3;
            if (location.hasAccuracy()) {
                segStats.setIndex((int) location.getAccuracy());
                count |= 0x80;
            }

            if (location.hasAltitude()) {
                // The int cast drops the fractional part before the value is stored as a double,
                // so 12.9 becomes 12.0.
                segStats.setSpeed((double) (int) location.getAltitude());
                count |= 0x4;
            }

            if (location.hasBearing()) {
                // Bearing never adds a bit to the mask; a missing bearing is stored as -999.0
                // instead.
                segStats.setLatitude((double) (int) location.getBearing());
            } else {
                segStats.setLatitude(-999.0);
            }

            if (location.hasSpeed()) {
                segStats.setLongitude(location.getSpeed());
                count |= 0x10;
            }

            // A time of 0 or less leaves the timestamp unset and the 0x20 bit clear.
            if (location.getTime() > 0) {
                // Android time is in ms since 1970. For example, 315964801000 ms gives 315964801
                // s, and minus 315964800 that is 1 s after the GPS epoch.
                segStats.setTimestamp((location.getTime() / 1000) - GPS_EPOCH_SECONDS);
                count |= 0x20;
            }

            RouteGuidance routeGuidance = GpsLocationProvider.getInstance(context, options);
            // The remaining value and the 0x40 bit are added only when a route guidance instance
            // exists.
            if (routeGuidance != null) {
                segStats.setLabel(String.valueOf(routeGuidance.getRemaining()));
                count |= 0x40;
            }

            segStats.setStatus(1);
            segStats.setCount(count);
        }

    }

    /**
     * Gets the validity of the position
     * 
     * @param segStats
     *            position to check
     * @return TRUE, indicating this position is valid
     */
    private boolean isValidPosition(SegmentStats segStats) {

        boolean isValid = false;

        if (segStats != null) {
            double latitude = segStats.getAltitude();
            double longitude = segStats.getHeading();

            isValid = true;

            //check latitude and longitude for zero
            if (latitude == 0d || longitude == 0d) {
                isValid = false;
            }

            if ((latitude > 90) || (latitude < -90) || (longitude > 180) || (longitude < -180)) {
                isValid = false;
            }
        }

        return isValid;

    }

    /**
     * Initializes the location manager instance
     * 
     * @return FALSE if the location provider couldn't be initialized
     */
    private boolean initLocationManager() {

        // Returns false when there is no context, no manager, or GPS is off with a callback to
        // tell. No updates are requested here.
        boolean isInitialized = true;

        if (context == null) {

            isInitialized = false;

        } else {

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {

                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && callback != null) {
                    //gps is disabled notify the application
                    callback.onProgress(9033); // GPS Disabled
                    isInitialized = false;
                }

            } else {
                if (callback != null) {
                    callback.onProgress(9033); // GPS Disabled
                }

                isInitialized = false;
            }

        }

        return isInitialized;

    }

    @Override
    public boolean stopUpdates() {

        // Stops GPS updates and returns true, or false when no manager is held. The manager is
        // kept, so startUpdates can register again.
        boolean processed = false;

        if (locationManager != null) {

            // stop receiving GPS updates
            locationManager.removeUpdates(this);
            
            if(SdkConfig2.enableMaps) {
            	TelemetryLogger.logEndGpsTracking();
            }
            
            processed = true;
        }

        return processed;

    }

    @Override
    public boolean startUpdates() {

        // Registers for GPS fixes every MIN_UPDATE_INTERVAL_MS ms with a minimum distance of 0.
        // Returns true only when registration succeeded; any exception is swallowed and gives
        // false.
        boolean initialized = false;

        if (locationManager != null && this.callback != null) {
            try {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    initialized = false;
                    // notify the application that GPS is disabled
                    this.callback.onProgress(9033); // GPS Disabled
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_UPDATE_INTERVAL_MS, 0.0F,
                            this);
                    if(SdkConfig2.enableMaps) {
                    	TelemetryLogger.logStartGpsTracking();
                    }
                    
                    initialized = true;
                }
            } catch (Exception e) {
                initialized = false;
            }
        }

        return initialized;

    }

    public boolean isMockLocationEnabled(){
        // Counts as enabled only when the secure setting reads 1; a missing setting reads as 0.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1;
    }

    /**
     * After this, stopUpdates and startUpdates return false and all listener callbacks are ignored,
     * because they check locationManager or callback.
     */
    public void release() {

        if (locationManager != null) {
            //unregister from the manager
            locationManager.removeUpdates(this);
            
            if(SdkConfig2.enableMaps) {
            	TelemetryLogger.logEndGpsTracking();
            }
            locationManager = null;
        }

        //reset the fields
        callback = null;
    }

    /**
     * @param loc
     *            location that changed
     * @see android.location.LocationListener#onLocationChanged(android.location.Location)
     */
    @Override
    public void onLocationChanged(Location loc) {

        // Fixes that arrive after release, or with no callback, are dropped.
        if (this.callback != null) {

            if (loc != null) {
                //notify location
                SegmentStats segStats = new SegmentStats();
                fillPosition(loc, segStats);

                this.callback.onDataReceived(segStats);
            }
        }
    }

    /**
     * @param provider
     *            The name of the provider that was disabled.
     * @see android.location.LocationListener#onProviderDisabled(java.lang.String)
     */
    @Override
    public void onProviderDisabled(String provider) {

        if (this.callback != null) {

            if (provider.equals(LocationManager.GPS_PROVIDER)) {

                // Losing GPS stops updates. onProviderEnabled only re-runs initLocationManager,
                // which never requests updates, so startUpdates must be called again.
                this.stopUpdates();

            }

        }

    }

    /**
     * 
     * @param provider
     *            Provider that was enabled
     * @see android.location.LocationListener#onProviderEnabled(java.lang.String)
     */
    @Override
    public void onProviderEnabled(String provider) {

        if (this.callback != null) {
            //no need to check the provider
            initLocationManager();
        }

    }
    

}

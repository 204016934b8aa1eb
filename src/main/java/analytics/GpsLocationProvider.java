package analytics;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Location provider for Android GPS locations
 * 
 */
public class GpsLocationProvider implements LocationListener, RouteGuidance {
    /**
     * One shared instance. advance() sets it back to null, so the next getInstance call builds a
     * fresh provider.
     */
    private static GpsLocationProvider instance = null;
    // the location manager is used throughout to start and stop updates
    LocationManager locationManager = null;
    // GPS status used for the time to first fix
    GpsStatus gpsStatus = null;
    FlagHolder gpsSettings = null;
    private SegmentStats lastLocation = null;
    // keep track of if GPS updates are requested or not
    private boolean requestingUpdates = false;
    private Context context = null;
    // time at which the last location was set
    private AtomicLong lastLocationTime = new AtomicLong(0);
    // store the fix status for return by getStep
    private AtomicInteger fixStatus = new AtomicInteger(0);
    // boolean to track if GPS is enabled
    private AtomicBoolean gpsEnabled = new AtomicBoolean(false);
    // to track the number of satellites
    AtomicInteger satelliteCount = new AtomicInteger(0);
    // listener for satellite location info
    private GpsStatus.Listener gpsStatusListener = new GpsSatelliteCounter(this);

    /**
     * Constructor sets core parameters for the provider and registers the GPS listener.
     */
    public GpsLocationProvider(Context context, FlagHolder settings) {
        this.context = context;
        this.gpsSettings = settings;
        // clear locationTime
        this.lastLocationTime.set(0);
        this.fixStatus.set(0);
        this.gpsEnabled.set(false);
        this.satelliteCount.set(0);
        // start registration events
        this.registerGpsListener();
    }

    /**
     * 获取GPS定位信息提供类的实例
     */
    public static GpsLocationProvider getInstance(Context context, FlagHolder settings) {
        // Without a context, no instance is created and null is returned. Once an instance exists,
        // later context and settings arguments are ignored.
        if (instance == null) {
            if (context == null) {
                return null;
            } else {
                instance = new GpsLocationProvider(context, settings);
                instance.registerGpsListener();
            }
        }
        return instance;
    }

    /**
     * Adds the GPS status listener if the GPS provider is enabled.
     */
    private void registerGpsListener() {
        // The status listener is added only while the GPS provider is enabled. This class sets
        // gpsEnabled only to false, so onProviderEnabled re-registers on every enable event.
        if (this.context != null) {
            locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    this.gpsEnabled.set(false);
                } else {
                    locationManager.addGpsStatusListener(gpsStatusListener);
                }
            } else {
                this.gpsEnabled.set(false);
            }
        }
    }

    /**
     * Requests GPS updates via the location manager.
     *
     * @return whether the updates are requested
     */
    private boolean requestUpdates() {
        // Asks for GPS fixes at most every 1000 ms with no minimum distance. The flag prevents a
        // second registration, and returns true if updates were already requested. Any exception
        // yields false.
        boolean success = false;
        if (locationManager != null) {
            try {
                if (this.requestingUpdates == false) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                                            1000, 0, this);
                    this.requestingUpdates = true;
                }
                success = true;
            } catch (Exception e) {

            }
        }
        return success;
    }

    /**
     * 获取当前距离上次定位更新时的时间间隔
     */
    @Override
    public long getElapsed() {
        // If no location was ever set, the stored time is 0 and the result is the current epoch
        // time in milliseconds.
        return System.currentTimeMillis() - this.lastLocationTime.get();
    }

    /**
     * 设置当前的位置
     */
    @Override
    public void setTarget(SegmentStats position) {
        this.lastLocationTime.set(System.currentTimeMillis());
        this.lastLocation = position;
    }

    @Override
    public SegmentStats getTarget() {
        return lastLocation;
    }

    @Override
    public boolean isActive() {
        boolean gpsAvailable = false;
        if (context == null) {
            gpsAvailable = false;
        } else {
            // Queries the provider state again instead of using the cached manager, so this still
            // works after advance() has released it.
            LocationManager locMgr = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            if (locMgr != null) {
                gpsAvailable = locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        return gpsAvailable;
    }

    @Override
    public int getStep() {
        // 0 until a status change. 9 after OUT_OF_SERVICE, 8 after TEMPORARILY_UNAVAILABLE.
        return this.fixStatus.get();
    }

    @Override
    public boolean isPaused() {
        // && binds tighter than ||. True when the settings are disabled, or when a status exists
        // whose time to first fix is under 8000 ms.
        return !this.gpsSettings.isEnabled() || this.gpsStatus != null && this.gpsStatus.getTimeToFirstFix() < 8000;
    }

    @Override
    public int getRemaining() {
        // Satellite count kept by GpsSatelliteCounter. It is reset to 0 when the provider is lost.
        return this.satelliteCount.get();
    }

    @Override
    public void advance() {
        // Updates are stopped while the manager is still set. The manager and the shared instance
        // are then released.
        this.stopUpdates();
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
            locationManager.removeUpdates(this);
        }
        locationManager = null;
        instance = null; // release data
    }

    /**
     * Stops location updates.
     */
    public boolean stopUpdates() {
        boolean success = false;
        // Returns false once advance() has released the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            this.requestingUpdates = false;
            // Telemetry is written only when maps are enabled.
            if (SdkConfig2.enableMaps)
                TelemetryLogger.logEndGpsTracking();
            success = true;
        }
        return success;
    }

    //**** Location Listeners
    @Override
    public void onLocationChanged(final Location location) {
        // we have a location - don't request any more, yet
        this.stopUpdates();
    }

    /**
     * Stops updates when the GPS provider is disabled.
     */
    @Override
    public void onProviderDisabled(String provider) {
        // Only GPS provider events are handled. Other providers are ignored.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            this.stopUpdates();
            this.gpsEnabled.set(false);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider) && (!(this.gpsEnabled.get()))) {
            // redo registration so we get events
            this.registerGpsListener();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle info) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            // get the status
            switch (status) {

                case LocationProvider.OUT_OF_SERVICE:

                    // Both loss states clear the satellite count and stop updates. Other statuses
                    // leave fixStatus unchanged.
                    this.fixStatus.set(9);
                    this.satelliteCount.set(0);
                    this.stopUpdates();
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:

                    this.fixStatus.set(8);
                    this.satelliteCount.set(0);
                    this.stopUpdates();
                    break;
            }
        }
    }
}

/*
 * Turns sparse real fixes into a 20 Hz stream of estimated locations. The first fix passed to
 * startReceivingFixes is only stored. Each later fix sets the latitude, longitude and heading
 * interpolators to move from the stored fix to the new one, resets the clock and restarts a Timer
 * whose ticks pass getMockLocation's result to observer. cancelGetLocation stops the ticks and
 * drops the observer.
 */
package com.evridor.navigation.widget.util;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider.LocationListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Mock the gps signal as with a higher frequency then the real producer
 * 
 */

public class GPSInterpolatorAdapter {

    private float sensorHeading;
    private Location lastLocation;
    private long lastGPSTime;

    private final LinearInterpolator latInterpaltor;
    private final LinearInterpolator lonInterpaltor;
    private final AngleLinearInterpolator headingInterpaltor;

    final private int period = 50; // 20Hz
    LocationListener observer;
    private Timer gpsUpdateTimer;

    /**
     * GPS values are valid only with an accuracy of at most 100 meters and a speed of at least
     * 2.5 km/h.
     */
    public static final double VALID_ACCURACY_THRESHOLD = 100;
    public static final double VALID_SPEED_THRESHOLD = 0.6944444444444444; // 2.5 km/h in m/s

    public GPSInterpolatorAdapter() {
        latInterpaltor = new LinearInterpolator();
        lonInterpaltor = new LinearInterpolator();
        headingInterpaltor = new AngleLinearInterpolator();
    }

    /**
     * Example: a fix with accuracy 50 and speed 0.5 m/s fails the speed test, so the tick uses
     * sensorHeading instead of the interpolated heading.
     */
    private boolean isLocationValid(final Location previousLocation) {
        if (previousLocation.getAccuracy() > VALID_ACCURACY_THRESHOLD) {
            return false;
        }
        if (previousLocation.getHorizontalVelocity() < VALID_SPEED_THRESHOLD) {
            return false;
        }
        return true;
    }

    private void startMockGPSupdate() {
        if (gpsUpdateTimer != null) {
            // Cancelling any earlier timer keeps only one tick stream running per adapter.
            gpsUpdateTimer.cancel();
        }
        gpsUpdateTimer = new Timer("GPS_MOCK");
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Location mockLocation = getMockLocation();
                // Ticks run on the timer's own thread; reading observer once means a
                // cancelGetLocation between the check and the call cannot make it null.
                LocationListener currentObserver = observer;
                if (currentObserver != null) {
                    currentObserver.onLocationUpdated(mockLocation);
                }
            }

        };

        gpsUpdateTimer.scheduleAtFixedRate(task, 0, period);

    }

    public void cancelGetLocation() {

        if (gpsUpdateTimer != null) {
            gpsUpdateTimer.cancel();
        }

        observer = null;
    }

    /**
     * Shares the lock with startReceivingFixes, so a tick never sees the interpolators half reset.
     */
    protected synchronized Location getMockLocation() {
        long timeNow = System.currentTimeMillis();

        Location retLocation = new Location();
        Location location = this.lastLocation;

        // Elapsed time is measured from the last fix. Past the interpolation span, the
        // interpolators return the new fix's values, so the output stays there until the next fix.
        location.setLatitude(this.latInterpaltor.getCurrentValue(timeNow - this.lastGPSTime));
        location.setLongitude(this.lonInterpaltor.getCurrentValue(timeNow - this.lastGPSTime));

        if (!isLocationValid(location)) {
            location.setHeading(sensorHeading);
        }
        else {
            location.setHeading(this.headingInterpaltor.getCurrentValue(timeNow - this.lastGPSTime));
        }

        // The results are written into the stored fix object itself; the observer gets a new
        // Location built from it.
        retLocation = new Location(location);

        return retLocation;
    }

    public void setSensorHeading(final float sensorHeading) {

        this.sensorHeading = sensorHeading;
    }

    public synchronized void startReceivingFixes(final LocationListener listener, final Location initLocation) {
        // A null listener changes nothing and leaves any current observer and timer in place.
        if (listener == null) {
            return;
        }
        else {
            observer = listener;
        }

        if (lastLocation == null) {
            updateLocation(initLocation);
        }
        else {

            // Example: fixes 1000 ms apart set a 1000 ms span, so about 20 ticks move from the old
            // fix to the new one, reaching it a full interval after it arrived.
            long timeNow = System.currentTimeMillis();
            latInterpaltor.set(timeNow - this.lastGPSTime, lastLocation.getLatitude(),
                    initLocation.getLatitude());
            lonInterpaltor.set(timeNow - this.lastGPSTime, this.lastLocation.getLongitude(),
                    initLocation.getLongitude());
            headingInterpaltor.set(timeNow - this.lastGPSTime, this.lastLocation.getHeading(),
                    (initLocation.getHeading()));

            lastLocation = initLocation;
            this.lastGPSTime = timeNow;
            startMockGPSupdate();
        }

    }

    public void updateLocation(final Location location) {
        // Stores the fix and its time without touching the interpolators or the timer.
        lastLocation = location;
        this.lastGPSTime = System.currentTimeMillis();
    }
}

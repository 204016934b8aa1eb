/*
 * Smooths GPS fixes on the map by animating between them. Each fix after the first sets a segment
 * from the previous fix to the new one, lasting as long as the gap between the two, and restarts a
 * timer that draws an interpolated copy every 50 ms. The marker therefore replays the last move at
 * the pace it took, one fix behind. Headings from onValueChanged are applied to slow fixes and
 * redrawn at once. Each accepted fix also refreshes the owner, and the first one places the camera
 * and turns on follow mode.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.core.ValueListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.Timer;

class SmoothLocationListener implements LocationListener, ValueListener {
    /**
     * Period of the mock timer in milliseconds; 50 gives about 20 redraws per second.
     */
    private int                           intervalMillis;
    private LinearInterpolator2           latInterpolator;
    private LinearInterpolator2           lngInterpolator;
    /**
     * Wall-clock time of the last fix. Interpolation measures elapsed time from it, so each
     * segment starts at the previous fix and reaches the new fix one gap later.
     */
    private long                          lastUpdateMillis;
    private Location                      lastLocation;
    /**
     * Latest heading from onValueChanged; it is stored on slow fixes before they are drawn or
     * interpolated.
     */
    private float                         heading;
    /**
     * At or below this speed a fix counts as standing still, and the heading last passed to
     * onValueChanged replaces its own.
     */
    private static final float            MAX_STILL_SPEED = 1.0F;
    /**
     * Last position drawn by the timer, or the first fix. onValueChanged redraws it with the new
     * heading.
     */
    Location                              mockLocation;
    final SearchControllerImpl            owner;

    SmoothLocationListener(SearchControllerImpl owner) {
        this.owner = owner;
        this.intervalMillis = 50;
        this.latInterpolator = new LinearInterpolator2(owner);
        this.lngInterpolator = new LinearInterpolator2(owner);
    }

    private void startMockTimer() {
        // Cancelling the previous timer keeps a single one ticking; otherwise each fix would leave
        // another timer drawing as well.
        if (this.owner.mockTimer != null) {
            this.owner.mockTimer.cancel();
        }
        this.owner.mockTimer = new Timer("GPS_MOCK");
        MockLocationUpdateTask timerTask = new MockLocationUpdateTask(this);
        // Starting with no delay draws the segment's start, the previous fix, right away.
        this.owner.mockTimer.scheduleAtFixedRate(timerTask, 0L, this.intervalMillis);
    }

    // A copy of the last received fix, moved along the current segment; the fix itself, which the
    // app keeps as its location, stays where the device gave it.
    protected com.evridor.common.data.Location interpolateLocation() {
        long now = System.currentTimeMillis();
        Location result = new Location(this.lastLocation);
        result.setLatitude(this.latInterpolator.interpolate(now - this.lastUpdateMillis));
        result.setLongitude(this.lngInterpolator.interpolate(now - this.lastUpdateMillis));
        return result;
    }

    @Override
    public void onValueChanged(float heading) {
        this.heading = heading;
        if ((this.mockLocation != null) && (this.mockLocation.getHorizontalVelocity() <= MAX_STILL_SPEED)) {
            this.mockLocation.setHeading(heading);
            this.owner.showLocation(this.mockLocation);
        }
    }

    @Override
    public void onLocationError(int errorCode) {
        AppLog.warn(SearchControllerImpl.TAG, "[MapFragment][onLocationError]errorCode:" + errorCode);
        // On a location error the last real fix is redrawn if one exists; before any fix arrives,
        // nothing is drawn.
        if (this.lastLocation != null) {
            this.owner.showLocation(lastLocation);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        // While tracking is off, a fix is dropped before any state changes, so lastLocation, the
        // segments and the timer keep their old values.
        if (!this.owner.locationTracking) {
            AppLog.warn(SearchControllerImpl.TAG, "gps was stoped...");
            return;
        }
        // Each accepted fix refreshes the owner: refreshRunnable through runNow, ScrollEnableTask
        // through post, and then the overlays.
        this.owner.taskExecutor.runNow(this.owner.refreshRunnable);
        this.owner.taskExecutor.post(new ScrollEnableTask(this));
        this.owner.refreshOverlays();
        // The flag is cleared first, so the camera is placed on the first accepted fix only, even
        // when getCameraParameters returns null. In that case only the log line and follow mode
        // follow.
        if (this.owner.needsInitialCamera) {
            this.owner.needsInitialCamera = false;
            CameraParameters projection = this.owner.getCameraParameters();
            if (projection == null) {
                AppLog.info(SearchControllerImpl.TAG, "Cannot getCameraSetting when need show world map for some reason.");
            } else {
                Coordinates targetLocation = new Coordinates(location.getLatitude(), location.getLongitude());
                // Only the target and zoom change; the current tilt and heading are kept.
                CameraParameters cameraParameters = new CameraParameters(targetLocation, SearchControllerImpl.DEFAULT_ZOOM,
                        projection.getTiltAngle(), projection.getHeadingAngle());
                this.owner.setCamera(cameraParameters);
            }
            this.owner.taskExecutor.post(new FollowModeTask(this));
        }
        if (location.getHorizontalVelocity() <= MAX_STILL_SPEED) {
            location.setHeading(this.heading);
        }
        // The first fix has no segment to animate, so it is drawn directly and becomes both the
        // last and the mock location. The timer starts only from the second fix.
        if (this.lastLocation == null) {
            this.lastLocation = location;
            this.mockLocation = location;
            this.lastUpdateMillis = System.currentTimeMillis();
            this.owner.showLocation(location);
        } else {
            long now = System.currentTimeMillis();
            // Example: fix A at t=0 and fix B at t=1000 give a segment of 1000 ms from A to B,
            // starting now. At t=1250 the marker is a quarter of the way from A to B, and from
            // t=2000 it holds at B until the next fix.
            this.latInterpolator.setSegment(now - this.lastUpdateMillis, this.lastLocation.getLatitude(), location.getLatitude());
            this.lngInterpolator.setSegment(now - this.lastUpdateMillis, this.lastLocation.getLongitude(), location.getLongitude());
            // These must be overwritten only after setSegment has read the old location and time.
            this.lastLocation = location;
            this.lastUpdateMillis = now;
            startMockTimer();
        }
    }
}

/*
 * Holds a set of map and feature settings behind SettingsView. The fields are package-private and
 * have no setters, so code in this package fills them directly and each getter returns its field
 * unchanged. A new instance holds the Java defaults: false for every flag and zero for the
 * coordinates, zoom, heading, tilt, bearing, speed and zoomLevel.
 */
package analytics;

class SettingsSnapshot implements SettingsView {
    /**
     * locked is only reported through isLocked; nothing in this class checks it, so setting it
     * does not block writes to the other fields.
     */
    boolean locked;
    double latitude;
    double longitude;
    double zoom;
    double heading;
    double tilt;
    double bearing;
    double speed;
    boolean routeEnabled;
    boolean voiceEnabled;
    boolean navigationEnabled;
    boolean trafficEnabled;
    boolean searchEnabled;
    boolean debugEnabled;
    boolean mapsEnabled;
    /**
     * zoomLevel is an int kept apart from the double zoom; getZoom and getZoomLevel each return
     * their own field, and nothing here keeps the two in step.
     */
    int zoomLevel;
    boolean reserved;

    public SettingsSnapshot() {
    }
    
    @Override
    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    @Override
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    @Override
    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    public boolean isMapsEnabled() {
        return mapsEnabled;
    }

    @Override
    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    @Override
    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getZoom() {
        return zoom;
    }

    @Override
    public double getHeading() {
        return heading;
    }

    @Override
    public double getTilt() {
        return tilt;
    }

    @Override
    public double getBearing() {
        return bearing;
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public int getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }
}

package analytics;

/**
 * Read-only view of the SDK switches and the map camera that SettingsSnapshot records.
 */
public interface SettingsView {

    boolean isNavigationEnabled();

    boolean isTrafficEnabled();

    boolean isSearchEnabled();

    boolean isDebugEnabled();

    boolean isMapsEnabled();

    boolean isRouteEnabled();

    boolean isVoiceEnabled();

    double getLatitude();

    double getLongitude();

    double getZoom();

    double getHeading();

    double getTilt();

    double getBearing();

    double getSpeed();

    int getZoomLevel();

    boolean isLocked();
}

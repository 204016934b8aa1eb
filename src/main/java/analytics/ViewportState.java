package analytics;

/**
 * View geometry that ManeuverPrefetcher sizes its tile requests with, taken from the navigation
 * settings: the half sizes of the area to load around a maneuver and the camera's reference points
 * in view coordinates.
 */
public class ViewportState {

    private final NavSettings settings;

    public ViewportState(NavSettings settings) {
        this.settings = settings;
    }

    public double getOffsetX() {
        return settings.getFixedTileSize();
    }

    public double getOffsetY() {
        return settings.getManeuverTileSize();
    }

    /** The point kind (0 camera, 1 end of view) lies this far ahead of the view centre. */
    public GeoPoint4 getCameraPoint(byte kind) {
        double ahead = kind == 0 ? -settings.getCameraDistance() : settings.getDistanceOfView();
        return new GeoPoint4(0.0, ahead, 0, System.currentTimeMillis());
    }
}

package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;

/**
 * NavCameraParameters class holds the camera state: screen position and size, coordinates,
 * zoom level, tilt and heading.
 */
public class NavCameraParameters {
    /**
     * Both are sentinels, not real values: -999.0f marks zoom or tilt as not supplied. Nothing in
     * this class substitutes them, so readers must test for them before using the value.
     */
    public static final float INVALID_ZOOMLEVEL_VALUE = -999.0f;
    public static final float INVALID_TILT_VALUE = -999.0f;
    /**
     * Only the references are final. The Point and Coordinates objects are shared with the caller,
     * not copied.
     */
    private final Point screenPosition;
    private final Coordinates coordinates;
    private final float zoomLevel;
    private final float tiltAngle;
    private final float headingAngle;
    private final int screenWidth;
    private final int screenHeight;

    /**
     * Creates new NavCameraParameters.
     * @param screenPosition The screen position.
     * @param screenWidth screen width.
     * @param screenHeight screen height.
     * @param coordinate the coordinate.
     * @param zoomLevel The new zoom level.
     * @param tiltAngle The new tilt angle.
     * @param headingAngle The new heading angle.
     */
    public NavCameraParameters(final Point screenPosition,
                                            final int screenWidth,
                                            final int screenHeight,
                                            final Coordinates coordinate,
                                            final float zoomLevel,
                                            final float tiltAngle,
                                            final float headingAngle) {
        super();
        // Nothing is validated. Width and height may be zero or negative, and the position and
        // coordinates may be null.
        this.screenPosition = screenPosition;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.coordinates = coordinate;
        this.zoomLevel = zoomLevel;
        this.tiltAngle = tiltAngle;
        this.headingAngle = headingAngle;
    }

    /**
     * Gets the Coordinate.
     * @return the Coordinate.
     */
    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Gets the heading angle.
     * @return float. The heading angle, with 0 meaning directly north.
     */
    public float getHeadingAngle() {
        return headingAngle;
    }

    /**
     * Gets the screen height.
     * @return the screen height.
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Gets the screen position.
     * @return point. The screen position.
     */
    public Point getScreenPosition() {
        return screenPosition;
    }

    /**
     * Gets the screen width.
     * @return the screen width.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Gets the tilt angle.
     * @return float. The tilt angle, with 0 looking down vertically.
     */
    public float getTiltAngle() {
        return tiltAngle;
    }

    /**
     * Gets the zoom level.
     * @return float. The zoom level.
     */
    public float getZoomLevel() {
        return zoomLevel;
    }

}

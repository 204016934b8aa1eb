package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/*
 * MapCameraParameters class holds the position, zoom level, tilt and heading of the camera.
 */
public class MapCameraParameters {

    /**
     * Mutable holder, unlike NavCameraParameters whose fields are final. The Coordinates object is
     * kept by reference, so a shared instance changes along with the caller's.
     */
    private Coordinates position;

    private float zoomLevel;

    /** The tilt angle of the camera: 0 always looks down. */
    private float tiltAngle;

    /** The heading angle (bearing angle), with 0 meaning directly north. */
    private float headingAngle;

    /**
     * Creates new MapCameraParameters.
     * @param position The new center.
     * @param zoomLevel The new zoom level.
     * @param tiltAngle The new tilt angle.
     * @param headingAngle The new heading angle.
     */
    public MapCameraParameters(final Coordinates position,
                                    final float zoomLevel,
                                    final float tiltAngle,
                                    final float headingAngle) {
        // No range checks are made. Zoom, tilt and heading are stored exactly as given, so a
        // heading of 370 or a negative tilt passes through unchanged. Normalizing them is up to
        // the caller.
        this.position = position;
        this.zoomLevel = zoomLevel;
        this.tiltAngle = tiltAngle;
        this.headingAngle = headingAngle;
    }

    /**
     * Gets the Heading Angle.
     * @return The Bearing angle(heading angle) with 0 meaning directly north.
     */
    public float getHeadingAngle() {
        return headingAngle;
    }

    /**
     * Gets the geographic position of the center.
     *
     * @return The center position.
     */
    public Coordinates getPosition() {
        return position;
    }

    /**
     * Gets the tilt angle of the camera.
     * @return The tilt angle of the map. 0 always looks down.
     */
    public float getTiltAngle() {
        return tiltAngle;
    }

    /**
     * Gets the zoom level of the camera.
     * @return float The zoom level of the map.
     */
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Sets the heading angle of the new camera.
     * @param headingAngle The bearing angle (heading angle) with 0 meaning directly north.
     */
    public void setHeadingAngle(final float headingAngle) {
        this.headingAngle = headingAngle;
    }

    /** Sets the geographic position of the center of the new camera.
     *
     * @param position The new center position.
     */
    public void setPosition(final Coordinates position) {
        // Replaces the stored reference and does not copy the coordinates.
        this.position = position;
    }

    /**
     * Sets the tilt angle of the camera.
     * @param tiltAngle The tilt angle of the camera. 0 always looks down.
     */
    public void setTiltAngle(final float tiltAngle) {
        this.tiltAngle = tiltAngle;
    }

    /**
     * Sets the zoom level of the camera.
     * @param zoomLevel The zoom level Of the camera.
     */
    public void setZoomLevel(final float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }


}

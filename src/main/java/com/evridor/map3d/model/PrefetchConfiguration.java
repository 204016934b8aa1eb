package com.evridor.map3d.model;

/**
 * Describes the configuration of data pefetching for a specific zoom level.
 *
 */
public class PrefetchConfiguration {

    /**
     * The length to prefetch when the travel direction is parallel to the screen plane.
     * Unit : meters;
     */
    private double prefetchExtensionLengthMeters;

    /**
     * The width to prefetch when the travel direction is perpendicular to the screen plane.
     * Unit : meters;
     */
    private double prefetchExtensionWidthMeters;

    /**
     * The zoom level.
     */
    private float zoomLevel;

    /**
     * Values are stored as given, with no range check, so zero or negative extensions pass
     * through. The zoom level is a float, so fractional levels are allowed.
     */
    public PrefetchConfiguration(double prefetchExtensionLengthMeters,
            double prefetchExtensionWidthMeters, float zoomLevel) {
        this.prefetchExtensionLengthMeters = prefetchExtensionLengthMeters;
        this.prefetchExtensionWidthMeters = prefetchExtensionWidthMeters;
        this.zoomLevel = zoomLevel;
    }

    public double getPrefetchExtensionLengthMeters() {
        return prefetchExtensionLengthMeters;
    }

    public double getPrefetchExtensionWidthMeters() {
        return prefetchExtensionWidthMeters;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Setters change this instance in place, so every holder of the same object sees the new
     * value.
     */
    public void setPrefetchExtensionLengthMeters(double prefetchExtensionLengthMeters) {
        this.prefetchExtensionLengthMeters = prefetchExtensionLengthMeters;
    }

    public void setPrefetchExtensionWidthMeters(double prefetchExtensionWidthMeters) {
        this.prefetchExtensionWidthMeters = prefetchExtensionWidthMeters;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}

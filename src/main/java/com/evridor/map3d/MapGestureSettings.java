package com.evridor.map3d;

/**
 * Which touch gestures move the map. All are enabled by default.
 */
public class MapGestureSettings {
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private boolean rotateEnabled = true;
    private boolean tiltEnabled = true;

    public MapGestureSettings() {
    }

    public boolean isPanEnabled() {
        return panEnabled;
    }

    public MapGestureSettings setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
        return this;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public MapGestureSettings setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public MapGestureSettings setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
        return this;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public MapGestureSettings setTiltEnabled(boolean tiltEnabled) {
        this.tiltEnabled = tiltEnabled;
        return this;
    }
}

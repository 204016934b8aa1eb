package com.evridor.map3d.model;

/**
 * A custom layer added by MapController.addLayer.
 */
public interface Layer {
    void enableCollisionDetection(boolean enable);

    void invalidate();

    void invalidate(int zoomLevel);

    void invalidate(int col, int row, int zoomLevel);

    boolean isCollisionDetectionEnabled();

    boolean isVisible();

    void setVisible(boolean visible);
}

package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.internal.jni.NativeMapController;

/**
 * Converts between geo coordinates and screen pixels of the current map camera.
 */
public class Projection {
    private final NativeMapController nativeMapController;

    public Projection(NativeMapController nativeMapController) {
        this.nativeMapController = nativeMapController;
    }

    /**
     * @return the geo coordinates under the given screen point, or null if the map cannot tell
     */
    public Coordinates fromScreenLocation(Point point) {
        double[] latitude = new double[1];
        double[] longitude = new double[1];
        if (point == null || !nativeMapController.fromScreenPosition(point.getX(), point.getY(), latitude, longitude)) {
            return null;
        }
        return new Coordinates(latitude[0], longitude[0]);
    }

    /**
     * @return the screen point of the given coordinates, or null if the map cannot tell
     */
    public Point toScreenLocation(Coordinates coordinates) {
        int[] x = new int[1];
        int[] y = new int[1];
        if (coordinates == null || !nativeMapController.toScreenPosition(coordinates.getLatitude(), coordinates.getLongitude(), x, y)) {
            return null;
        }
        return new Point(x[0], y[0]);
    }

    /**
     * @return meters on the ground covered by one pixel at the current camera
     */
    public float metersPerPixel() {
        return (float) nativeMapController.metersPerPixel();
    }
}

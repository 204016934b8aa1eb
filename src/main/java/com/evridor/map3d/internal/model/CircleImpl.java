/*
 * Mirrors one native circle. The constructor stores every property and then registers the circle
 * with the native controller, which returns the id used by all later calls. An id of 0 means the
 * circle is not attached; remove and detach both set it, and every setter then does nothing. The
 * setters other than setZOrder call native only when the new value differs from the stored one.
 */
package com.evridor.map3d.internal.model;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Circle;

public class CircleImpl implements Circle {
    private Coordinates center;
    private float radius;
    private int fillColor;
    private int strokeColor;
    private int zOrder;
    private boolean visible;

    private int id;
    private NativeMapController nativeMapController;

    public CircleImpl(NativeMapController nativeMapController,
                      Coordinates center,
                      float radius,
                      int fillColor,
                      int strokeColor,
                      int zOrder,
                      boolean visible) {
        this.nativeMapController = nativeMapController;
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.zOrder = zOrder;
        this.visible = visible;

        // Runs last, so the object passed to addCircle already carries every field; a returned id
        // of 0 leaves the circle inert.
        id = this.nativeMapController.addCircle(this);
    }

    /**
     * Clears the id without any native call, unlike remove. After this every setter is ignored and
     * remove returns at once.
     */
    public void detach() {
        id = 0;
    }

    @Override
    public Coordinates getCenter() {
        return center;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public int getId() {
        return id;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public int getZOrder() {
        return zOrder;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        if (id == 0)
            return;

        nativeMapController.removeCircle(this);
        id = 0;
    }

    @Override
    public void setCenter(Coordinates newCenter) {
        // Compares through Coordinates.equal, so a distinct but equal position sends nothing. The
        // stored center must be non-null here.
        if ((id != 0) && (center.equal(newCenter) == false)) {
            center = newCenter;
            nativeMapController.setCircleCenter(id, center.getLatitude(), center.getLongitude());
        }
    }

    @Override
    public void setFillColor(int newColor) {
        if ((id != 0) && (fillColor != newColor)) {
            fillColor = newColor;
            nativeMapController.setCircleFillColor(id, fillColor);
        }
    }

    @Override
    public void setRadius(float newRadius) {
        if ((id != 0) && (radius != newRadius)) {
            radius = newRadius;
            nativeMapController.setCircleRadius(id, radius);
        }
    }

    @Override
    public void setStrokeColor(int newColor) {
        if ((id != 0) && (strokeColor != newColor)) {
            strokeColor = newColor;
            nativeMapController.setCircleStrokeColor(id, strokeColor);
        }
    }

    @Override
    public void setVisible(boolean b) {
        if ((id != 0) && (visible != b)) {
            visible = b;
            nativeMapController.setCircleVisible(id, visible);
        }
    }

    /**
     * Only the stored value changes; no native call is made for the z-order.
     */
    @Override
    public void setZOrder(int newZOrder) {
        if (id != 0)
            zOrder = newZOrder;
    }
}

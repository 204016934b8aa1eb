/*
 * Holds the drawing state of one polygon: its points, border color and width, fill color,
 * visibility and z-order, each set and read through plain accessors.
 */
package com.evridor.navigation.widget.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation class for polygon
 * 
 */
public class NavPolygon {
    /**
     * This object owns the list; setPoints refills it in place, so the field is never reassigned.
     */
    private final List points = new ArrayList();
    private int borderColor;
    private float borderWidth;
    private int fillColor;
    private boolean visible;
    private float zOrder;

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getZOrder() {
        return zOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBorderColor(final int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setFillColor(final int fillColor) {
        this.fillColor = fillColor;
    }

    public void setIsVisible(final boolean visible) {
        this.visible = visible;
    }

    public void setPoints(List points) {
        // Clearing first makes the call a replacement, not an append; the caller's list object is
        // not kept, so later additions to or removals from it are not seen here.
        this.points.clear();
        this.points.addAll(points);
    }

    public void setZOrder(final float zOrder) {
        this.zOrder = zOrder;
    }
}

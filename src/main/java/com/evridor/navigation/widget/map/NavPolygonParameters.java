/*
 * Collects a polygon's points and style through chained setters, each returning this object.
 * Points only grow, since addPoint and addPoints append and nothing clears the list. Unset values
 * keep Java defaults: zero colors, width and z-order, and visible false.
 */
package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>NavPolygonParameters</code> specifies the properties for a given polygon. Each setter
 * returns this object, so calls can be chained in the "Builder" style.
 * 
 */
public class NavPolygonParameters {

    private final List points = new ArrayList();
    private int borderColor;
    private float borderWidth;
    private int fillColor;
    private boolean visible;
    private float zOrder;

    public NavPolygonParameters addPoint(Coordinates point) {
        points.add(point);
        return this;
    }

    /**
     * Takes a raw List, so, unlike addPoint, nothing checks that its elements are Coordinates; a
     * null list fails in addAll.
     */
    public NavPolygonParameters addPoints(List points) {
        this.points.addAll(points);
        return this;
    }

    public NavPolygonParameters borderColor(final int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public NavPolygonParameters borderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public NavPolygonParameters fillColor(final int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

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

    /**
     * Must be called with true for isVisible to return true, since the field starts false.
     */
    public NavPolygonParameters visible(final boolean visible) {
        this.visible = visible;
        return this;
    }

    public NavPolygonParameters zOrder(final float zOrder) {
        this.zOrder = zOrder;
        return this;
    }
}

/*
 * Java-side handle for a native polygon geo graphic, identified by the id inherited from Graphic.
 * The setters keep colours, border width, z-order, visibility and points here. Selection is
 * forwarded to native, and remove also drops the polygon from the controller's polygon table,
 * which is keyed by id.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends Graphic implements Polygon {
    private int fillColor;
    private int borderColor;

    private boolean selected;
    private boolean visible;

    private float borderWidth;
    private float zOrder;

    /**
     * setPoints clears this list and refills it with the given elements. Later structural changes
     * to the caller's list therefore do not affect it.
     */
    private List points = new ArrayList();

    public PolygonImpl(int id, NativeMapController nativeMapController) {
        super(id, nativeMapController);
    }

    @Override
    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public float getZOrder() {
        return zOrder;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        // Removes the table entry, asks native to remove this single id passed as a one-element
        // array, and then sets the id to 0.
        nativeMapController.getPolygonTable().remove(Integer.valueOf(id));
        nativeMapController.removeGeoGraphics(new int[]{id});
        id = 0;
    }

    @Override
    public void setBorderColor(int color) {
        borderColor = color;
    }

    @Override
    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    @Override
    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public void setIsVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setPoints(List points) {
        this.points.clear();
        this.points.addAll(points);
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
        nativeMapController.selectGeoGraphics(id, selected);
    }

    @Override
    public void setZOrder(float zOrder) {
        this.zOrder = zOrder;
    }
}

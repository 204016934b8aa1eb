/*
 * Java-side handle for a native polyline geo graphic. It forwards colour, selection, visibility,
 * width and z-order changes to the native controller under the id from Graphic, and keeps a local
 * copy of each value for the getters. remove drops the entry from the controller's polyline table
 * and removes the native graphic, then sets the id to 0.
 */
package com.evridor.map3d.internal.model;

import com.evridor.common.data.ColorSegment;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends Graphic implements Polyline {
    private boolean selected;
    private List colors;
    private int color;
    private int zOrder;
    private float width;
    private boolean visible;

    public PolylineImpl(int id, NativeMapController nativeMapController) {
        super(id, nativeMapController);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public List getColors() {
        return colors;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public int getZOrder() {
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
        nativeMapController.getPolylineTable().remove(Integer.valueOf(id));
        nativeMapController.removeGeoGraphics(new int[]{id});
        id = 0;
    }

    @Override
    public void setColor(int intColor) {
        // A single colour is stored as a one-element list holding a ColorSegment built from -1 and
        // that colour. The list replaces any earlier colours both here and in native.
        color = intColor;
        colors = new ArrayList();
        colors.add(new ColorSegment(-1, intColor));
        nativeMapController.setPolylineColors(id, colors);

    }

    @Override
    public void setColors(List newColors) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show in
        // getColors.
        colors = newColors;
        nativeMapController.setPolylineColors(id, newColors);

    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        nativeMapController.selectGeoGraphics(id, selected);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        nativeMapController.setPolylineVisible(id, visible);
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
        nativeMapController.setPolylineWidth(id, width);
    }

    @Override
    public void setZOrder(int zOrder) {
        // Of the setters in this class, only this one checks for a detached id before storing and
        // sending.
        if (id != 0) {
            this.zOrder = zOrder;
            nativeMapController.setPolylineZOrder(id, zOrder);
        }
    }
}

/*
 * Mirrors one native 2D rectangle placed at a map coordinate with a heading and a size in dip. The
 * constructor registers it with the native controller, passing the texture and bitmap, and keeps
 * the returned id. Later updates, resizes and visibility changes go to native only while the id is
 * nonzero and the value actually changes. Setters return this so calls can be chained, and remove
 * or detach set the id to 0, which isRemoved reports.
 */
package com.evridor.map3d.internal.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Texture;

public class Rect2DImpl implements Rectangle2D {
    private Coordinates center;
    private float heading;
    private float[] size;

    private boolean visible;

    private int id;
    private NativeMapController nativeMapController;

    public Rect2DImpl(NativeMapController nativeMapController,
                      Coordinates center,
                      float heading,
                      float widthInDip,
                      float heightInDip,
                      Texture texture,
                      Bitmap bitmap,
                      boolean visible) {
        this.nativeMapController = nativeMapController;
        this.center = center;
        this.heading = heading;
        // Width is at index 0 and height at index 1. getSize returns this same array, so writes to
        // it change the stored size without reaching native.
        size = new float[2];
        size[0] = widthInDip;
        size[1] = heightInDip;
        this.visible = visible;
        id = this.nativeMapController.addRectangle2D(this, texture, bitmap);
    }

    @Override
    public Rect2DImpl Update(Coordinates newCenter, float newHeading) {
        // A change in either center or heading sends both in one updateRect2D call. For example,
        // the same center with the heading moving from 90 to 180 still resends the position.
        if ((id != 0) && ((this.center.equal(newCenter) == false) || (this.heading != newHeading))) {
            this.center = newCenter;
            this.heading = newHeading;
            nativeMapController.updateRect2D(id, center.getLatitude(), center.getLongitude(), newHeading);
        }
        return this;
    }

    public void detach() {
        id = 0;
    }

    @Override
    public Coordinates getCenter() {
        return center;
    }

    @Override
    public float getHeading() {
        return heading;
    }

    public int getId() {
        return id;
    }

    @Override
    public float[] getSize() {
        return size;
    }


    @Override
    public boolean isRemoved() {
        return id == 0;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        if (id == 0)
            return;
        // The id is cleared after the native removal, so a repeated remove returns early.
        nativeMapController.removeRectangle2D(this);
        id = 0;
    }

    @Override
    public Rect2DImpl setSize(float widthInDip, float heightInDip) {
        // A difference in either dimension stores and sends both width and height.
        if ((id != 0) && ((size[0] != widthInDip) || (size[1] != heightInDip))) {
            size[0] = widthInDip;
            size[1] = heightInDip;
            nativeMapController.setRect2DSize(id, widthInDip, heightInDip);
        }
        return this;
    }

    @Override
    public Rect2DImpl setVisible(boolean visible) {
        if ((id != 0) && (this.visible != visible)) {
            this.visible = visible;
            nativeMapController.setRect2DVisible(id, visible);
        }
        return this;
    }
}

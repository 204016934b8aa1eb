package com.evridor.map3d.model;

/**
 * An image registered with the map, used to draw {@link Rectangle2D}s.
 */
public interface Texture {
    boolean isRecycled();

    void recycle();
}

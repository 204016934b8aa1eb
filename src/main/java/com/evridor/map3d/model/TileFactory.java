package com.evridor.map3d.model;

import android.graphics.Bitmap;

/**
 * Builds tiles for custom layers.
 */
public interface TileFactory {
    Tile create(Marker[] markers, int x, int y, int zoomLevel);

    Tile create(Bitmap bitmap, int x, int y, int zoomLevel);
}

package com.evridor.map3d.model;

/**
 * A tile of markers made by a {@link TileFactory} and handed to the map by a {@link TileProvider}.
 */
public interface Tile {
    boolean isRecycled();

    void recycle();
}

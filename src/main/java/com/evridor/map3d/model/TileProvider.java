package com.evridor.map3d.model;

/**
 * Supplies the tiles of a custom layer. The map asks for a tile when it comes into view
 * (interest) and tells when it leaves (disinterest).
 */
public interface TileProvider {
    Tile interest(int x, int y, int zoomLevel);

    void disinterest(int x, int y, int zoomLevel);
}

package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Tile;

/**
 * Tile backed by a native tile handle from NativeMapController.createTile. Recycling frees the
 * native tile once; a handle of 0 marks a recycled tile.
 */
public class TileImpl implements Tile {
    private final NativeMapController nativeMapController;
    private int nativeTile;

    public TileImpl(NativeMapController nativeMapController, int nativeTile) {
        this.nativeMapController = nativeMapController;
        this.nativeTile = nativeTile;
    }

    public int getNativeTile() {
        return nativeTile;
    }

    @Override
    public boolean isRecycled() {
        return nativeTile == 0;
    }

    @Override
    public void recycle() {
        if (nativeTile != 0) {
            nativeMapController.destroyTile(nativeTile);
            nativeTile = 0;
        }
    }
}

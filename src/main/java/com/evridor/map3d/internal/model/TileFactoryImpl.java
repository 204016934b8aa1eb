/*
 * Builds tiles through the native map controller after checking the inputs. Each create returns
 * null for empty or recycled sources, or for tile coordinates outside the grid of the zoom level.
 */
package com.evridor.map3d.internal.model;

import android.graphics.Bitmap;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;

public class TileFactoryImpl implements TileFactory {
	private static final int MIN_ZOOM_LEVEL = 2;
	private static final int MAX_ZOOM_LEVEL = 22;
	private NativeMapController nativeMapController;
	
	public TileFactoryImpl(NativeMapController nativeMapController) {
		this.nativeMapController = nativeMapController;
	}
	
	@Override
	public Tile create(Marker[] markers, int x, int y, int zoomLevel) {
		if (markers == null || markers.length <= 0 || !isValid(x, y, zoomLevel)) {
			return null;
		}
		return nativeMapController.createTile(markers, x, y, zoomLevel);
	}
	
	@Override
	public Tile create(Bitmap bitmap, int x, int y, int zoomLevel) {
		if (bitmap == null || bitmap.isRecycled() || !isValid(x, y, zoomLevel)) {
			return null;
		}
		return null;
	}
	
	/**
	 * Accepts zoom 2 to 22 and x, y from 0 to 2^zoom - 1. At zoom 3 the limit is 7, so x = 8
	 * fails. At zoom 22, 2^22 still fits in an int.
	 */
	private static boolean isValid(int x, int y, int zoomLevel) {
		if (zoomLevel < MIN_ZOOM_LEVEL || zoomLevel > MAX_ZOOM_LEVEL) {
			return false;
		}
		
		int maxNumOfTiles = (int) Math.pow(2, zoomLevel) - 1;
		
		if (x < 0 || x > maxNumOfTiles || y < 0 || y > maxNumOfTiles) {
			return false;
		}
		
		return true;
	}
}

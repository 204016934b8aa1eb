/*
 * Adapts an optional TileProvider and stores the native layer id assigned to it. With a null
 * provider, interest returns null and disinterest does nothing.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileProvider;

public class TileProviderImpl {
	/**
	 * Stays 0 until setLayerId is called.
	 */
	private int nativeLayerId;
	private TileProvider tileProvider;
	
	public TileProviderImpl(TileProvider tileProvider) {
		this.tileProvider = tileProvider;
	}
	
	public void disinterest(int x, int y, int zoomLevel) {
		if (tileProvider != null) {
			tileProvider.disinterest(x, y, zoomLevel);
		}
	}
	
	public int getLayerId() {
		return nativeLayerId;
	}
	
	public Tile interest(int x, int y, int zoomLevel) {
		return tileProvider != null ? tileProvider.interest(x, y, zoomLevel) : null;
	}
	
	public void setLayerId(int nativeLayerId) {
		this.nativeLayerId = nativeLayerId;
	}
}

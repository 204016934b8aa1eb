/*
 * Decides, by returning true, whether a TileMapView accepts a given EmptyBase value.
 */
package com.evridor.map.android;

import analytics.EmptyBase;

interface ViewFilterCallback {
    public boolean accept(TileMapView paramTileMapView, 
            EmptyBase paramEmptyBase);
}

/*
 * Callback registered through MapView.setOnMapResizeListener; it receives the map view with a
 * width and height.
 */
package com.evridor.map.android;

public interface MapView$OnMapResizeListener {
  public boolean onMapResize(MapView mapView, int w, int h);
}

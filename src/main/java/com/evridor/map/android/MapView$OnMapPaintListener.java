/*
 * Callback registered through MapView.setOnMapPaintListener; it receives the map view and a
 * Canvas.
 */
package com.evridor.map.android;

import android.graphics.Canvas;

public interface MapView$OnMapPaintListener {
  public boolean onMapPaint(MapView mapView, Canvas canvas);
}

/*
 * Callback registered through MapView.setOnMapCenterAndZoomChangeListener; the zoom arrives as a
 * double.
 */
package com.evridor.map.android;

public interface MapView$OnMapCenterAndZoomChangeListener {
  public boolean onMapCenterAndZoomChange(MapView mapView, double lat, double lon,
      double fZoom, boolean bSnapCenter, boolean bSnapZoom);
}

package com.evridor.map.android;

/**
 * Supplied to addMapLayer or addPOILayer. It receives back the pUserData given there and returns a
 * string.
 */
public interface MapView$UserParameterCallbackListener {
  public String userParameterCallback(MapView mapView, CustomLayer layer, int x, int y, int xOffset, String yOffset, int cc, Object pUserData);
}

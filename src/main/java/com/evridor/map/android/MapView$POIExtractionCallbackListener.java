package com.evridor.map.android;

/**
 * Supplied to addPOILayer for a custom layer. The data arrives as a raw byte array.
 */
public interface MapView$POIExtractionCallbackListener {
  public void poiExtractionCallback(MapView mapView, POILayer poiLayer, byte[] data);
}

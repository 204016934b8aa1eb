package com.evridor.map3d;

/**
 * Told when the native map has been created (its controller can be used) and when it is ready
 * (first frame drawn). Register with MapView.setMapStatusListener.
 */
public interface MapStatusListener {
    void onMapCreated(MapController mapController);

    void onMapReady();
}

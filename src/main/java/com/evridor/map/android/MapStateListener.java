/*
 * Receives the two flags of MapEventForwarder.setLayerEnabled together with their MapView.
 */
package com.evridor.map.android;

interface MapStateListener {
    public boolean onStateChanged(MapView mapView, boolean zIn, boolean zOut);
}

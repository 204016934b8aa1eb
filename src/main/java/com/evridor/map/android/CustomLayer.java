package com.evridor.map.android;

/**
 * Marker interface for custom map layers.
 *
 */
public interface CustomLayer {

}

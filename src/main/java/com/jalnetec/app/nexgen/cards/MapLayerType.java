/*
 * Five map layer constants; their ordinals follow declaration order, so reordering them changes
 * those values.
 */
package com.jalnetec.app.nexgen.cards;

public enum MapLayerType {
    TRAFFIC_LAYER,
    SATELLITE_LAYER,
    WEATHER_LAYER,
    DOPPLER_LAYER,
    FAV_LAYER
}

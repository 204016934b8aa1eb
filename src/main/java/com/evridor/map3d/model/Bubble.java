package com.evridor.map3d.model;

/**
 * A bubble shown above a pin, static POI or traffic incident. The map calls show, update, hide
 * and remove with the anchor point in screen pixels.
 */
public interface Bubble {
    void show(float x, float y, int zOrder);

    void update(float x, float y, int zOrder);

    void hide();

    void remove();
}

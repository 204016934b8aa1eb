package com.jalnetec.app.nexgen.callbacks;

/**
 * The Interface MapActions.
 */
public interface MapActions {

    /**
     * Show map.
     */
    void showMap();

    /**
     * Hide map.
     */
    void hideMap();

    /**
     * Zoom in.
     */
    void zoomIn();

    /**
     * Zoom out.
     */
    void zoomOut();

    /**
     * Reset map.
     */
    void reset();
}

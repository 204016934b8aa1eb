package com.evridor.navigation.widget.map;

/**
 * Interface class for NavPin.
 *
 */
public interface NavPin {
    /**
     * Removes this NavPin from the map.
     */
    void remove();
}

package com.evridor.map3d;

/**
 * Class used in {@link MapController#setMapDecoration(MapDecoration)} and 
 * {@link MapController#getMapDecoration()} to describe what elements of the map to draw.
 *
 */
public class MapDecoration {
    /**
     * Both flags default to false until set. The class holds plain values and does no validation.
     * MapController passes instances through to the native side unchanged.
     */
    private boolean compassEnabled;
    
    private boolean locateMeButtonEnabled;

    /**
     * @return compassEnabled Whether the compass is enabled or not.
     */
    public boolean isCompassEnabled() {
        return compassEnabled;
    }
    
    /**
     * Gets the enabled state of the Locate Me button.
     * 
     * @return locateMeButtonEnabled Whether the locate me button is enabled or not.
     */
    public boolean isLocateMeButtonEnabled() {
        return locateMeButtonEnabled;
    }

    /**
     * Sets whether the compass displays or not.
     * 
     * @param compassEnabled Whether the compass is enabled or not.
     */
    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }
    
    /**
     * Sets whether the Locate Me button displays or not.
     * 
     * @param locateMeButtonEnabled Whether the Locate Me button is enabled or not.
     */
    public void setLocateMeButtonEnabled(boolean locateMeButtonEnabled) {
        this.locateMeButtonEnabled = locateMeButtonEnabled;
    }
}

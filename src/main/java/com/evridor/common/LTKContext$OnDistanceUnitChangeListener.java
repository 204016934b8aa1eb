package com.evridor.common;

/**
 * Listener notified when the distance unit for the current location is changed.
 * 
 */
public interface LTKContext$OnDistanceUnitChangeListener {
    /**
     * This callback carries no value. The current setting can be read from
     * LTKContext.getMeasurement().
     */
    public void onDistanceUnitChange();
}

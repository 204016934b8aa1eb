package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.SpecialRegionInformation;

/**
 * Calls come in pairs: specialRegion when a region approaches, and disableSpecialRegion when that
 * same region stops being reported.
 */
public interface SpecialRegionListener {
    /**
     * Navigator notifies this listener if any special region is approaching the
     * user position. This listener is supported only in turn by turn guidance
     * mode.
     */
    public void specialRegion(SpecialRegionInformation specialRegion);
    
    /** 
     * A callback from Navigator when the special region is no longer reported.
     * @param specialRegionInformation the special region that is disabled
     */
    public void disableSpecialRegion(SpecialRegionInformation specialRegionInformation);
}

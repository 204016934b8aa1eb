package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.SpeedLimitInformation;

/**
 * Speed Limit listener inteface.
 * <p>
 * Speed Limit is a request of the {@link Preferences#setSpeedLimitSignEnabled(boolean) lbsclient}. 
 * The application developer will register the session event listener to use functionality of speed limit.
 * </p>
 * 
 * @see Preferences#setSpeedLimitSignEnabled(boolean)
 * @see Preferences#setSpeedLimitAlertEnabled(boolean)
 * @see #speedLimit(SpeedLimitInformation)
 */
public interface SpeedLimitListener {
    /**
     * This method is called to notify there is no speed information available to registered listener
     */
   public void disableSpeedLimit();
    
    /**
     * Get the speed limit information of current maneuver.
     * 
     * @param speedLimit the speed limit information
     */
    public void speedLimit(SpeedLimitInformation speedLimit);
}

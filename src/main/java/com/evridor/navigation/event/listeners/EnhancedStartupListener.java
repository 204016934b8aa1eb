package com.evridor.navigation.event.listeners;

/**
 * Listener for session type.
 */
public interface EnhancedStartupListener {
    
    /** 
     * Indicates whether the current operation of route calculation belongs to the initial route calculation. 
     */ 
    void enterStartup();

    /** 
     * Indicates whether the current operation of route calculation is sending the update to server. 
     */ 
    void exitStartup();

}

package com.evridor.navigation.event.listeners;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;

/**
 * Traffic Listener to listen to Traffic updates
 * Traffic is a request of the {@link Preferences}. 
 * The application developer will register the traffic listener to the 
 * {@link Navigator} to use functionality of traffic.<br>
 * <b>Note:</b> Please make sure that this feature is supported by the LBS before enabling it.
 *  
 * @see Preferences#setTrafficAnnouncements(boolean)
 * @see #trafficAlerted(TrafficEvent)
 * @see #trafficChanged(TrafficInformation)
 */

public interface TrafficListener {
    
    /**
     * This method is called to notify there is no traffic event available to registered listener
     */
    public void disableTrafficAlerted();
     
    /**
     * traffic Alerted will notify the traffic event of current position
     * 
     * @param trafficEvent 
     */
    public void trafficAlerted(TrafficEvent trafficEvent);

    /**
     * traffic Changed will notify the changed traffic information.
     */
    public void trafficChanged(TrafficInformation trafficInformation);
}

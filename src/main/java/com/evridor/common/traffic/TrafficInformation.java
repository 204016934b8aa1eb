package com.evridor.common.traffic;

import java.util.List;

/**
 * The <code>TrafficInformation</code> object that contains traffic information.
 */
public interface TrafficInformation {
	
    /**
     * Retrieves the traffic events.
     *  
     * @return List of traffic events
     */
    List getTrafficEvents();
	
}

package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.RoadSignInformation;

/**
 * Road Sign listener interface. 
 * The application will implement the interface and register the listener to
 * {@link Navigator}.
 * <p>
 * Overhead Sign is a request of the lbsclient. In order to use certain
 * features, the application developer is required to make the request.
 * 
 * @see #roadSign(RoadSignInformation)
 */
public interface RoadSignListener {

    /**
     * Counterpart of roadSign(). It is called when the sign is withdrawn, so the image drawn from
     * the last RoadSignInformation should be cleared.
     */
    public void disableRoadSign();
    /**
     * Get the current road sign. Will be triggered every time there is a new
     * road sign information.
     * 
     * @param roadSign the road sign to get
     */
    public void roadSign(RoadSignInformation roadSign);
}

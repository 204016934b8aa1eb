package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.LaneInformation;

/**
 * Lane guidance listener interface.
 * <p>
 * Lane Guidance is a request of the lbsclient.
 * </p>
 * <p>
 * The application developer will register the session event listener to use
 * functionality of lane guidance.
 * </p>
 * 
 * @see Preferences#setLaneGuidanceEnabled(boolean)
 * @see #laneInformation(LaneInformation)
 */
public interface LaneGuidanceListener {

    /**
     * Counterpart of laneInformation(). It is called when lane information is withdrawn, so the
     * view drawn from the last LaneInformation should be cleared.
     */
    public void disableLaneInformation();
    /**
     * Get lane information for the current maneuver.
     * 
     * @param laneInformation the info for the current maneuver
     */
    public void laneInformation(LaneInformation laneInformation);
}

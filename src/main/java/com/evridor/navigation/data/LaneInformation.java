package com.evridor.navigation.data;

/**
 * LaneInformation contains all laneGuidance information for a maneuver, which
 * may/may not be displayed directly. 
 * <br>
 * @see LaneGuidanceListener#laneInformation(LaneInformation) for callback once available.<br>
 */
public interface LaneInformation {
    /**
     * The total lane number for the current maneuver.
     * 
     * @return number of lanes
     */
    public int selectedLanes();

    /**
     * The most reliable selected lane position for the maneuver. Note this
     * information contains the high level but not very accurate information
     * for lane/laneset.
     * 
     * @return lane position
     */
    public int selectedLanePosition();
    
    /**
     * Per-lane detail, separate from the selectedLanes() count.
     */
    public Lane[] lanes();
    
    public interface Lane {
        /**
         * Each Lane splits its characters into a highlighted and a non-highlighted array.
         */
        public char[] getHighlighted();
        public char[] getNonHighlighted();
    }
}

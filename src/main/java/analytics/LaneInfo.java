/*
 * Parses a lane XML element into four int bitmasks: lane types, primary arrows, secondary arrows
 * and dividers. parseLaneItems walks the element's children and sends each lane-item, arrow-item
 * or divider-item to the matching parse method. That method ORs one constant per recognized child
 * name into a mask. Until parseLaneItems runs every getter returns -1; afterwards any mask with no
 * matching item reads 0.
 */
package analytics;

import java.util.Enumeration;

public class LaneInfo {
    
    /**
     * Same value as LANE_TRUCK_PARKING and as the literal bit parseArrows sets for
     * second-left-arrow, the highest single bit used in either the lane or the arrow masks.
     */
    protected static final int MAX_LANE_FLAG = 0x2000;
    /**
     * Divider values run from 1 to 0xD as consecutive numbers rather than one bit each, unlike the
     * lane and arrow constants.
     */
    protected static final int DIVIDER_LONG_DASH = 0x1;
    protected static final int DIVIDER_DOUBLE_SOLID = 0x2; 
    protected static final int DIVIDER_SINGLE_SOLID = 0x3; 
    protected static final int DIVIDER_SOLID_DASH = 0x4; 
    protected static final int DIVIDER_DASH_SOLID = 0x5; 
    protected static final int DIVIDER_SHORT_DASH = 0x6; 
    protected static final int DIVIDER_SHADED_AREA = 0x7; 
    protected static final int DIVIDER_BLOCK_DASH = 0x8; 
    protected static final int DIVIDER_PHYSICAL = 0x9;
    protected static final int DIVIDER_DOUBLE_DASH = 0xA; 
    protected static final int DIVIDER_NONE = 0xB;
    protected static final int DIVIDER_CROSSING_ALERT = 0xC;
    protected static final int DIVIDER_CENTER_TURN_LINE = 0xD;
    /**
     * Lane types use one bit each, from 0x1 to 0x2000, so several can be held in one mask.
     */
    protected static final int LANE_REGULAR = 0x1;
    protected static final int LANE_HOV = 0x2;
    protected static final int LANE_REVERSIBLE = 0x4;
    protected static final int LANE_EXPRESS = 0x8; 
    protected static final int LANE_ACCELERATION = 0x10; 
    protected static final int LANE_DECELERATION  = 0x20;
    protected static final int LANE_AUXILIARY  = 0x40;
    protected static final int LANE_SLOW  = 0x80;
    protected static final int LANE_PASSING  = 0x100;
    protected static final int LANE_DRIVABLE_SHOULDER  = 0x200;
    protected static final int LANE_REGULATED_ACCESS  = 0x400;
    protected static final int LANE_TURN  = 0x800;
    /**
     * Each CODE_n constant holds the value n; parseArrows uses the powers of two among them as its
     * arrow bits.
     */
    protected static final int CODE_0  = 0x0;
    protected static final int LANE_CENTER_TURN = 0x1000;
    protected static final int LANE_TRUCK_PARKING = 0x2000; 
    protected static final int CODE_1   = 0x1;
    protected static final int CODE_2   = 0x2;
    protected static final int CODE_4   = 0x4;
    protected static final int CODE_6   = 0x6;
    protected static final int CODE_8   = 0x8;
    protected static final int CODE_10   = 0xA;
    protected static final int CODE_12   = 0xC;
    protected static final int CODE_14   = 0xE;
    protected static final int CODE_16   = 0x10;
    protected static final int CODE_18   = 0x12;
    protected static final int CODE_20   = 0x14;
    protected static final int CODE_22   = 0x16;
    protected static final int CODE_24   = 0x18;
    protected static final int CODE_32   = 0x20;
    protected static final int CODE_34   = 0x22;
    protected static final int CODE_36   = 0x24;
    protected static final int CODE_38   = 0x26;
    protected static final int CODE_40   = 0x28;
    protected static final int CODE_64   = 0x40;
    protected static final int CODE_128  = 0x80;
    protected static final int CODE_256  = 0x100;
    protected static final int CODE_512  = 0x200;
    protected static final int CODE_1024  = 0x400;
    protected static final int CODE_2048  = 0x800;
    protected static final int CODE_4096  = 0x1000;

    /**
     * The value -1 marks a mask that has not been parsed yet, and parseLaneItems turns any -1 left
     * after its loop into 0. For primaryArrows, -1 also decides whether the next arrow-item is the
     * first one.
     */
    private int primaryArrows = -1;
    private int secondaryArrows = -1;
    private int dividers = -1; 
    private int lanes = -1; 
    
    
    /**
     * Only direct children are inspected, with names compared case-insensitively, and unrecognized
     * names are skipped. Because the divider values are consecutive codes, one recognized child
     * yields its own code, e.g. short-dash-divider gives 6, while several children combine bits,
     * e.g. long-dash (1) with double-solid (2) gives 3; no children gives 0.
     */
    private int parseDividers(XmlNode divider) {
        Enumeration dividerChildren = divider.getChildren();
        int dividerInt = 0;
        while (dividerChildren.hasMoreElements()) {
            // The parameter is reused as the loop variable; the enumeration was already taken from
            // the original element.
            divider = (XmlNode)dividerChildren.nextElement();

            String dividerName = divider.getName();
            if (dividerName.equalsIgnoreCase("long-dash-divider")){ // code = "1"
                dividerInt = dividerInt | DIVIDER_LONG_DASH;
            } else if (dividerName.equalsIgnoreCase("double-solid-divider")) { // code = "2"
                dividerInt = dividerInt | DIVIDER_DOUBLE_SOLID;
            } else if (dividerName.equalsIgnoreCase("single-solid-divider")) { // code = "3"
                dividerInt = dividerInt | DIVIDER_SINGLE_SOLID;
            } else if (dividerName.equalsIgnoreCase("solid-dash-divider")) { // code = "4"
                dividerInt = dividerInt | DIVIDER_SOLID_DASH;
            } else if (dividerName.equalsIgnoreCase("dash-solid-divider")) { // code = "5"
                dividerInt = dividerInt | DIVIDER_DASH_SOLID;
            } else if (dividerName.equalsIgnoreCase("short-dash-divider")) { // code = "6"
                dividerInt = dividerInt | DIVIDER_SHORT_DASH;
            } else if (dividerName.equalsIgnoreCase("shaded-area-divider")) { // code = "7"
                dividerInt = dividerInt | DIVIDER_SHADED_AREA;
            } else if (dividerName.equalsIgnoreCase("block-dash-divider")) { // code = "8"
                dividerInt = dividerInt | DIVIDER_BLOCK_DASH;
            } else if (dividerName.equalsIgnoreCase("physical-divider")) { // code = "9"
                dividerInt = dividerInt | DIVIDER_PHYSICAL;
            } else if (dividerName.equalsIgnoreCase("double-dash-divider")) { // code = "A"
                dividerInt = dividerInt | DIVIDER_DOUBLE_DASH;
            } else if (dividerName.equalsIgnoreCase("no-divider")) { // code = "B"
                dividerInt = dividerInt | DIVIDER_NONE;
            } else if (dividerName.equalsIgnoreCase("crossing-alert-divider")) { // code = "C"
                dividerInt = dividerInt | DIVIDER_CROSSING_ALERT;
            } else if (dividerName.equalsIgnoreCase("center-turn-line-divider")) { // code = "D"
                dividerInt = dividerInt | DIVIDER_CENTER_TURN_LINE;
            }
        }
        return dividerInt;
    }

    /**
     * Each arrow name sets its own bit, so straight-arrow plus right-arrow gives 0x1 | 0x4 = 0x5.
     * Repeated or unknown names change nothing, and an item with no children gives 0.
     */
    private int parseArrows(XmlNode arrow) {
        Enumeration arrowChildren = arrow.getChildren();
        int arrowInt = 0;
        while (arrowChildren.hasMoreElements()) {
        	arrow = (XmlNode)arrowChildren.nextElement();

            String arrowName = arrow.getName();
            if (arrowName.equalsIgnoreCase("straight-arrow")){ // code = "1"
                arrowInt = arrowInt | CODE_1;
            } else if (arrowName.equalsIgnoreCase("slight-right-arrow")) { // code = "2"
                arrowInt = arrowInt | CODE_2;
            } else if (arrowName.equalsIgnoreCase("right-arrow")) { // code = "4"
                arrowInt = arrowInt | CODE_4;
            } else if (arrowName.equalsIgnoreCase("hard-right-arrow")) { // code = "8"
                arrowInt = arrowInt | CODE_8;
            } else if (arrowName.equalsIgnoreCase("u-turn-left-arrow")) { // code = "10"
                arrowInt = arrowInt | CODE_16;
            } else if (arrowName.equalsIgnoreCase("hard-left-arrow")) { // code = "20"
                arrowInt = arrowInt | CODE_32;
            } else if (arrowName.equalsIgnoreCase("left-arrow")) { // code = "40"
                arrowInt = arrowInt | CODE_64;
            } else if (arrowName.equalsIgnoreCase("slight-left-arrow")) { // code = "80"
                arrowInt = arrowInt | CODE_128;
            } else if (arrowName.equalsIgnoreCase("merge-right-arrow")) { // code = "100"
                arrowInt = arrowInt | CODE_256;
            } else if (arrowName.equalsIgnoreCase("merge-left-arrow")) { // code = "200"
                arrowInt = arrowInt | CODE_512;
            } else if (arrowName.equalsIgnoreCase("merge-lanes-arrow")) { // code = "400"
                arrowInt = arrowInt | CODE_1024;
            } else if (arrowName.equalsIgnoreCase("u-turn-right-arrow")) { // code = "800"
                arrowInt = arrowInt | CODE_2048;
            } else if (arrowName.equalsIgnoreCase("second-right-arrow")) { // code = "1000"
            	arrowInt = arrowInt | CODE_4096;
            } else if (arrowName.equalsIgnoreCase("second-left-arrow")) { // code = "2000"
            	// Written as a literal; it equals MAX_LANE_FLAG.
            	arrowInt = arrowInt | 0x2000;
            }
        }
        return arrowInt;
    }

    /**
     * Works like parseArrows with the lane constants, e.g. regular-lane plus hov-lane gives 0x1 |
     * 0x2 = 0x3.
     */
    private int parseLanes(XmlNode lane) {
        Enumeration laneChildren = lane.getChildren();
        int laneInt = 0;
        while (laneChildren.hasMoreElements()) {
            lane = (XmlNode)laneChildren.nextElement();

            String laneName = lane.getName();
            if (laneName.equalsIgnoreCase("regular-lane")){ // code = "1"
                laneInt = laneInt | LANE_REGULAR;
            } else if (laneName.equalsIgnoreCase("hov-lane")) { // code = "2"
                laneInt = laneInt | LANE_HOV;
            } else if (laneName.equalsIgnoreCase("reversible-lane")) { // code = "4"
                laneInt = laneInt | LANE_REVERSIBLE;
            } else if (laneName.equalsIgnoreCase("express-lane")) { // code = "8"
                laneInt = laneInt | LANE_EXPRESS;
            } else if (laneName.equalsIgnoreCase("acceleration-lane")) { // code = "10"
                laneInt = laneInt | LANE_ACCELERATION;
            } else if (laneName.equalsIgnoreCase("deceleration-lane")) { // code = "20"
                laneInt = laneInt | LANE_DECELERATION;
            } else if (laneName.equalsIgnoreCase("auxiliary-lane")) { // code = "40"
                laneInt = laneInt | LANE_AUXILIARY;
            } else if (laneName.equalsIgnoreCase("slow-lane")) { // code = "80"
                laneInt = laneInt | LANE_SLOW;
            } else if (laneName.equalsIgnoreCase("passing-lane")) { // code = "100"
                laneInt = laneInt | LANE_PASSING;
            } else if (laneName.equalsIgnoreCase("drivable-shoulder-lane")) { // code = "200"
                laneInt = laneInt | LANE_DRIVABLE_SHOULDER;
            } else if (laneName.equalsIgnoreCase("regulated-access-lane")) { // code = "400"
                laneInt = laneInt | LANE_REGULATED_ACCESS;
            } else if (laneName.equalsIgnoreCase("turn-lane")) { // code = "800"
                laneInt = laneInt | LANE_TURN;
            } else if (laneName.equalsIgnoreCase("center-turn-lane")) { // code = "1000"
            	laneInt = laneInt | LANE_CENTER_TURN;
            } else if (laneName.equalsIgnoreCase("truck-parking-lane")) { // code = "2000"
            	laneInt = laneInt | LANE_TRUCK_PARKING;
            }
        }
        return laneInt;
    }
    
    /**
     * Returns -1 before parseLaneItems has run.
     */
    public int getPrimaryArrows() {
        return this.primaryArrows;
    }
    
    /**
     * A later lane-item or divider-item overwrites an earlier one instead of merging with it. The
     * first arrow-item fills primaryArrows and every later one overwrites secondaryArrows, so
     * arrow-items A, B, C give primary A and secondary C. Calling this again on the same object
     * sends all arrow-items to secondaryArrows, since primaryArrows is no longer -1.
     */
    protected void parseLaneItems(XmlNode laneNode) {
        Enumeration laneChildren = laneNode.getChildren();
        
        while (laneChildren.hasMoreElements()) {
        	XmlNode item = (XmlNode)laneChildren.nextElement();

            String name = item.getName();
            
            if (name.equalsIgnoreCase("lane-item")) {
                lanes = parseLanes(item);
            }
            else if (name.equalsIgnoreCase("arrow-item")) {
                if(primaryArrows == -1) {
                    primaryArrows = parseArrows(item);
                } else {
                    secondaryArrows = parseArrows(item);
                }
            }
            else if (name.equalsIgnoreCase("divider-item")) {
                dividers = parseDividers(item);
            }
        }
        
        // After this step a missing item reads as an empty mask; an item with no recognized
        // children also yields 0, so 0 cannot tell the two cases apart.
        if(primaryArrows == -1) primaryArrows = 0;
        if(secondaryArrows == -1) secondaryArrows = 0;
        if(dividers == -1) dividers = 0;
        if(lanes == -1) lanes = 0;
    }

    /**
     * Stays 0 when at most one arrow-item was present.
     */
    public int getSecondaryArrows() {
        return secondaryArrows;
    }

    public int getDividers() {
        return dividers;
    }

    public int getLanes() {
        return lanes;
    }

}

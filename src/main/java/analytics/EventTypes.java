/*
 * String keys for traffic event kinds, dropped-pin states and the current location, held as
 * constants in a class that is never instantiated.
 */
package analytics;

/**
 * Keys for the traffic and pin event kinds.
 */
public final class EventTypes {

	/**
	 * The private constructor keeps the class from being instantiated, so only its static
	 * constants are used.
	 */
	private EventTypes() {
	}
    
    /**
     * Each traffic key's value is its constant name in lower case, for example TRAFFIC_ACCIDENT is
     * "traffic_accident".
     */
    public final static String TRAFFIC_ACCIDENT = "traffic_accident";
    public final static String TRAFFIC_CONGESTION = "traffic_congestion";
    public final static String TRAFFIC_DISABLED_VEHICLE = "traffic_disabled_vehicle";
    public final static String TRAFFIC_ROAD_HAZARD = "traffic_road_hazard";
    public final static String TRAFFIC_UNSCHEDULED_CONSTRUCTION = "traffic_unscheduled_construction";
    public final static String TRAFFIC_SCHEDULED_CONSTRUCTION = "traffic_scheduled_construction";
    public final static String TRAFFIC_PLANNED_EVENT = "traffic_planned_event";
    public final static String TRAFFIC_MASS_TRANSIT = "traffic_mass_transit";
    public final static String TRAFFIC_OTHER_NEWS = "traffic_other_news";
    public final static String TRAFFIC_MISCELLANEOUS_EVENT = "traffic_miscellaneous_event";
    
    /**
     * The pin keys follow the same lower-case naming as the traffic keys.
     */
    public final static String PIN_INFO_NOT_AVAILABLE = "pin_info_not_available";
    public final static String PIN_GETTING_ADDRESS = "pin_getting_address";
    public final static String PIN_DRAG_TO_MOVE = "pin_drag_to_move";
    public final static String PIN_DROPPED = "pin_dropped";
    
    public final static String CURRENT_LOCATION = "current_location";
}

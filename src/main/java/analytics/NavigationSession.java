package analytics;

/**
 * A navigation session and access to its parts.
 */

public interface NavigationSession
{

    
    RouteRegionSource getLocation();

    /**
     * Returns a mapview to the current navigation session view.
     * 
     * @return mapview to the current navigation view.
     */
    MapController getMapView();

    /**
     * Returns the settings of the current navigation session.
     * 
     * @return current Navigation settings.
     */
    DataAccessor getSettings();

    /**
     * Returns the state of the current navigation session.
     * 
     * @return RouteState current Navigation route state.
     */
    RouteState getRouteState();

    /**
     * Returns the guidance data of the current navigation session.
     * 
     * @return current guidance data.
     */
    PositionData getGuidance();

    /**
     * Returns the POISearch object of the current navigation session.
     * 
     * @return current POISearch object.
     */
    CacheOwner getPoiSearch();

    /**
     * Stop the Navigation session and release related resources
     */
    void stop();

    /**
     * Returns the GuidanceController object of the current navigation session.
     * 
     * @return current Traffic object.
     */
    GuidanceController getTraffic();

    /**
     * Returns the history of the current navigation session.
     * 
     * @return current history.
     */
    ViewState getHistory();

    /**
     * Returns NavRequest of starting navigation session
     * 
     * @return NavRequest
     */
    NavRequest getProfile();

    /**
     * Gets the alerts object of the current navigation session.<br>
     * 
     * @return The Alerts object of the current navigation session.
     */
    RecordCollection getAlerts();
    

    /**
     * Check if the Navigation session has finished (stop was called)
     * 
     * @return boolean
     */
    
    boolean isFinished();

    /**
     * Set the navigation session active or not
     * 
     * @param active
     */

    void setActive(boolean active);

    /**
     * Constant values overlap across groups: TBT_SHORT and SPEECH_MODE_NONE are both 12,
     * WARNING_LEVEL_TTS and TBT_SIMPLIFIED are both 8, and ROUTE_DEPART and STATUS_UNSET are both
     * -1. A value has meaning only together with the setting it belongs to, so never mix groups in
     * one field.
     */
    NavigationCursor getSession();

    // route type, just like how you will travel
    /**
     * Route is calculated through <b>car</b> style
     */
    public static final short ROUTE_TYPE_CAR = 5;
    /**
     * Route is calculated through <b>walk</b> style
     */
    public static final short ROUTE_TYPE_WALK = 6;
    
    /**
     * Route is calculated through <b>public</b> style
     */
    public static final short ROUTE_TYPE_PUBLIC = 7;


    // TBT preferences
    /**
     * The TBT instruction format is Simplified
     */
    public static final short TBT_SIMPLIFIED = 8;
    /**
     * The TBT instruction format is Advanced text
     */
    public static final short TBT_ADVANCED_TEXT = 9;
    /**
     * The TBT instruction format is Advanced Icon
     */
    public static final short TBT_ADVANCED_ICON = 10;
    /**
     * The TBT instruction format is None
     */
    public static final short TBT_NONE = 11;
    /**
     * The TBT instruction format is Short
     */
    public static final short TBT_SHORT = 12;


    // speech setting, to tell sound player
    /**
     * The speech mode is None
     */
    public static final short SPEECH_MODE_NONE = 12;
    /**
     * The speech mode is Simplex, include 4 announcements [immediate,
     * approaching, next leg, alerts]
     */
    public static final short SPEECH_MODE_SIMPLEX = 13;
    /**
     * The speech mode is Advanced Simplex, include 6 announcements
     * [immediate,fast, moderate, slow, approaching, next leg, alerts]
     */
    public static final short SPEECH_MODE_ADVANCED_SIMPLEX = 14;
    /**
     * The speech mode is Full Duplex, include 7 announcements
     * [immediate,fast,
     * moderate, slow, approaching, next leg, alerts]
     */
    public static final short SPEECH_MODE_FULL_DUPLEX = 15;
    /**
     * The speech mode is Text-to-Speech, varying based on
     * route length, providing text surrounding the directive
     */
    public static final short SPEECH_MODE_TTS = 16;
    /**
     * The speech mode is Set-level.
     */
    public static final short SPEECH_MODE_SET_LEVEL = 17;

    /**
     * Warning speech level: none warning
     */
    public static final short WARNING_LEVEL_NONE = 0;
    /**
     * Warning speech level: alerts only
     */
    public static final short WARNING_LEVEL_ALERTS = 1;
    /**
     * Warning speech level: alerts and next leg
     */
    public static final short WARNING_LEVEL_NEXT_LEG = 2;
    /**
     * Warning speech level: poi, alerts and next leg
     */
    public static final short WARNING_LEVEL_POI = 3;
    /**
     * Warning speech level: immediate, alerts, next leg and poi
     */
    public static final short WARNING_LEVEL_IMMEDIATE = 4;
    /**
     * Warning speech level: approaching, immediate, alerts, next leg and poi
     */
    public static final short WARNING_LEVEL_APPROACHING = 5;
    /**
     * Warning speech level: stale(off route), approaching, immediate, alerts,
     * next leg and poi
     */
    public static final short WARNING_LEVEL_STALE = 6;
    /**
     * Warning speech level: traffic, stale, approaching, immediate, alerts, next
     * leg and poi
     */
    public static final short WARNING_LEVEL_TRAFFIC = 7;
    /**
     * The speech text is Text-to-Speech, varying based on route length,
     * providing text surrounding the directive
     */
    public static final short WARNING_LEVEL_TTS = 8;

    // speech text value
    public static final short SPEECH_TEXT_NONE = 0;

    /**
     * Speech text values rise with length: NONE 0, BRIEF 1, SHORT 2, MEDIUM 3, LONG 4. Comparisons
     * such as "at least SHORT" depend on this order.
     */
    public static final short SPEECH_TEXT_BRIEF = 1;

    /**
     * Sits between BRIEF and MEDIUM in the length order.
     */
    public static final short SPEECH_TEXT_SHORT = 2;
   
    /**
     * One step below LONG.
     */
    public static final short SPEECH_TEXT_MEDIUM = 3;
    /**
     * The speech text is Long
     */
    public static final short SPEECH_TEXT_LONG = 4;

    /**
     * <code>ROUTE_DEPART</code> indicator
     */
    public final static int ROUTE_DEPART = -1;

    /**
     * <code>ROUTE_ARRIVE</code> indicator
     */
    public final static int ROUTE_ARRIVE = 0;

    /**
     * <code>ROUTE_VIA</code> indicator
     */
    public final static int ROUTE_VIA = 1;

    /**
     * <code>ROUTE_SEGMENT</code> indicator
     */
    public final static int ROUTE_SEGMENT = 500;

    /**
     * UNSET and FAILED share -1, so a stored -1 cannot tell an unset status from a failed one.
     */
    public final static int STATUS_UNSET = -1;

    public final static int STATUS_FAILED = -1;

    /**
     * Failure codes continue downward from -2 to -6, and every status is negative. A test of
     * status < 0 therefore matches all of them, including unset.
     */
    public final static int STATUS_CANCELLED = -2;

    public final static int STATUS_TIMED_OUT = -3;

    public final static int STATUS_INVALID = -4;

    public final static int STATUS_UNAVAILABLE = -5;

    public final static int STATUS_REJECTED = -6;

}

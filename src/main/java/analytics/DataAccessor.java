/*
 * Read access to a computed route: maneuvers by index, voice labels and audio keyed by string,
 * origin, destination and current point, totals for time, distance and delay, leg and polyline
 * geometry, and status. Several members have an overload that takes an extra ItemSource3 provider.
 * Each default method forwards to exactly one abstract member, so an implementation supplies only
 * the abstract members and each alias stays consistent with its target.
 */
package analytics;

import java.util.Vector;

public interface DataAccessor {

    public static final byte MODE_0 = 0;
    public static final byte MODE_1 = 1;
    public static final byte MODE_2 = 2;
    public static final byte MODE_3 = 3;
    public static final byte MODE_4 = 4;
    public static final byte MODE_5 = 5;

    // The route reply's members (RouteReply), by the names that it and the callers use.
    public String getManeuverText(int maneuver, int limit);

    /**
     * Same text lookup as the two-argument getManeuverText, with an extra ItemSource3 provider;
     * here the first argument is named index.
     */
    public String getManeuverText(int index, int limit, ItemSource3 prov);

    /**
     * getVoiceLabels has five overloads that differ in which of maneuver, turn flag and provider
     * they take.
     */
    public ItemList2 getVoiceLabels(int maneuver, boolean turn);

    public ItemList2 getVoiceLabels(int maneuver, boolean turn, ItemSource3 prov);

    public ItemList2 getVoiceLabels(ItemSource3 prov);

    public ItemList2 getVoiceLabels(boolean turn);

    public ItemList2 getVoiceLabels(boolean turn, ItemSource3 prov);

    public Place2 getOrigin();

    public MapSettings5 getManeuver(int maneuver);

    public boolean hasRouteType(byte type);

    public boolean hasVoice(String key, boolean ifVoiceReady);

    public boolean isSpokenManeuver(MapSettings5 route);

    public byte[] getVoiceAudio(String key);

    public String getManeuverLabel(int maneuver, int limit);

    public ItemList2 getVoiceLabelList(int maneuver, boolean turn);

    public ItemList2 getVoiceLabelList(int m, boolean t, ItemSource3 prov);

    public Place2 getCurrentLocation();

    public MapSettings5 getManeuverAt(int index);

    public boolean hasVoiceAudio(String key);

    /**
     * getTimeSeconds, getTimeMillis, getRemainingDistance, getLengthMeters, getPercentDone and
     * getDelay all take a startIndex maneuver index.
     */
    public long getTimeSeconds(int startIndex);

    public String getSpokenText(int m, boolean full);

    public Place2 getDestination();

    public double getRemainingDistance(int startIndex);

    public int getManeuverTotal();

    public int getManeuverCount();

    public double getSpeed();

    public long getTimeMillis(int startIndex);

    public long getLengthMeters(int startIndex);

    public String getStatusText();

    public double getPercentDone(int startIndex);

    public boolean isFinished();

    public double getTravelTime();

    public int getNextManeuver(int currentManeuver);

    public double getDistance();

    public int getPreviousManeuver(int currentManeuver);

    public boolean isManeuverVisible(int index);

    public byte[] getRouteId();

    public ItemList2 getLabelsSummary();

    public TimerHandler[] getLegs();

    public TimerHandler[] getAlternateLegs();

    public short getStatusCode();

    public Vector getDestinations();

    public LatLon getCurrentPoint();

    public Polyline2[] getLegsArray();

    public String[] getVoiceKeyList();

    public boolean isAmbiguous();

    public String getStartLabel();

    public String getViaText();

    public Vector getHighways();

    public boolean isComplete();

    public boolean hasContext();

    public String getSourceName();

    public PlaceName getRouteSummary();

    public Vector getMapRegions();

    public String getStartupDirection();

    public boolean hasStartupGuidance();

    // Other names the callers use for the same members.
    default MapSettings5 getLeg(int index) { return getManeuverAt(index); }

    /**
     * getLegCount and getSegmentCount report getManeuverTotal, which is a separate member from
     * getManeuverCount.
     */
    default int getLegCount() { return getManeuverTotal(); }

    // seconds: getTimeMillis sums the maneuvers' times, getTimeSeconds gives whole minutes
    default long getTime(int startIndex) { return getTimeMillis(startIndex); }

    /**
     * The one-argument getDistance forwards to getRemainingDistance, while the no-argument
     * getDistance is abstract and backs getTotalLength.
     */
    default double getDistance(int startIndex) { return getRemainingDistance(startIndex); }

    default double getTotalLength() { return getDistance(); }

    default boolean hasRouteProperty(byte type) { return hasRouteType(type); }

    default boolean isGuidanceManeuver(MapSettings5 maneuver) { return isSpokenManeuver(maneuver); }

    default String getGuidanceText(int maneuver, boolean full) { return getSpokenText(maneuver, full); }

    /**
     * Passes false for ifVoiceReady.
     */
    default boolean hasVoice(String key) { return hasVoice(key, false); }

    default Vector getRegions() { return getMapRegions(); }

    /**
     * Widens the short status code to int, so a negative code keeps its sign.
     */
    default int getErrorCode() { return getStatusCode(); }

    default MapSettings5 getSegment(int index) { return getManeuverAt(index); }

    default MapSettings5 getLegAt(int index) { return getManeuverAt(index); }

    default int getSegmentCount() { return getManeuverTotal(); }

    /** The two corners of the route's box (the "box" of its extents). */
    default TimerHandler[] getBoundingBoxPoints() { return getLegs(); }

    public double getDelay(int startIndex);

    public String getTrafficColor();

    public boolean hasCongestion();

    public Polyline2 getPolylinePoints();
}

/*
 * Stores integer-keyed int, String and boolean values by delegating every get and set to one
 * PropertyStore, and also holds a protocol version. Its public Integer keys are numbered in
 * sequence from a static counter as the class initializes, forty numbered keys first and then the
 * named request flags. getProtocolVersion can raise the stored version to a floor of 101 when
 * NavSettings asks for a minimum protocol.
 */
package analytics;

public class ParamStore implements IntegerKeyedStore {
  /**
   * 0x80000000 is the smallest int, -2147483648, the same value as Integer.MIN_VALUE.
   */
  public static final int MIN_INT = 0x80000000;

  /**
   * Backing store for all keyed values; each instance owns its own store.
   */
  private PropertyStore values = new PropertyStore();

  /**
   * Starts at 101, the same floor that getProtocolVersion enforces, so only a lower value passed
   * to setProtocolVersion can fall below it.
   */
  private int protocolVersion = 101;

  /**
   * Static counter read and incremented by each key initializer in declaration order. Inserting,
   * removing or reordering a key declaration shifts the value of every key declared after it.
   */
  private static int nextKeyId = 1;

  /**
   * Takes the counter's first value, so the numbered keys run from 1 to 40.
   */
  public static final Integer PARAM_KEY_1 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_2 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_3 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_4 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_5 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_6 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_7 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_8 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_9 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_10 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_11 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_12 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_13 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_14 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_15 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_16 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_17 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_18 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_19 = new Integer(nextKeyId++);

  /**
   * Example of the sequence: the twentieth numbered key gets value 20.
   */
  public static final Integer PARAM_KEY_20 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_21 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_22 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_23 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_24 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_25 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_26 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_27 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_28 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_29 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_30 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_31 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_32 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_33 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_34 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_35 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_36 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_37 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_38 = new Integer(nextKeyId++);

  public static final Integer PARAM_KEY_39 = new Integer(nextKeyId++);

  /**
   * Last numbered key, value 40, which leaves the counter at 41.
   */
  public static final Integer PARAM_KEY_40 = new Integer(nextKeyId++);

  // Named request flags; each gets its own key after the numbered ones.
  public static final Integer ALTERNATE_ROUTE = new Integer(nextKeyId++);
  /**
   * ALTERNATE_ROUTE took 41, so this key is 42; each following line adds one.
   */
  public static final Integer ALTERNATE_ROUTES = new Integer(nextKeyId++);
  public static final Integer BASE_ROUTE = new Integer(nextKeyId++);
  public static final Integer BRIDGE_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer CHECK_UNSUPPORTED_COUNTRIES = new Integer(nextKeyId++);
  public static final Integer COMPLETE_ROUTE = new Integer(nextKeyId++);
  public static final Integer COUNTRY_INFO = new Integer(nextKeyId++);
  public static final Integer DISABLE_NAVIGATION = new Integer(nextKeyId++);
  public static final Integer DISABLE_TRAFFIC_NOTIFICATION = new Integer(nextKeyId++);
  public static final Integer EXTRA_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer FERRY_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer GUIDANCE_INFO = new Integer(nextKeyId++);
  public static final Integer LANE_INFO = new Integer(nextKeyId++);
  public static final Integer MANEUVER_DETAILS = new Integer(nextKeyId++);
  public static final Integer MULTIPLE_ROUTES = new Integer(nextKeyId++);
  public static final Integer NO_DOWNLOADABLE_AUDIO = new Integer(nextKeyId++);
  public static final Integer OPTIONAL_DATA = new Integer(nextKeyId++);
  public static final Integer POSITION_INFO = new Integer(nextKeyId++);
  public static final Integer PRONUN_FILES_ALLOWED = new Integer(nextKeyId++);
  public static final Integer ROAD_SIGNS = new Integer(nextKeyId++);
  public static final Integer ROUTE_DETAILS = new Integer(nextKeyId++);
  public static final Integer ROUTE_EXTENTS = new Integer(nextKeyId++);
  public static final Integer ROUTE_POLYLINE_WINDOW = new Integer(nextKeyId++);
  public static final Integer ROUTE_SUMMARY = new Integer(nextKeyId++);
  public static final Integer SPECIAL_REGIONS = new Integer(nextKeyId++);
  public static final Integer SPEED_LIMITS = new Integer(nextKeyId++);
  public static final Integer SPEED_LIMIT_ENABLED = new Integer(nextKeyId++);
  public static final Integer START_TO_NAVIGATE = new Integer(nextKeyId++);
  public static final Integer THRESHOLD_FILTER = new Integer(nextKeyId++);
  public static final Integer TRAFFIC_EVENTS = new Integer(nextKeyId++);
  public static final Integer TUNNEL_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer WANT_ALTERNATE_ROUTES = new Integer(nextKeyId++);
  public static final Integer WANT_BRIDGE_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer WANT_CITY_MODELS = new Integer(nextKeyId++);
  public static final Integer WANT_COMPLETE_ROUTE = new Integer(nextKeyId++);
  public static final Integer WANT_COUNTRY_INFO = new Integer(nextKeyId++);
  public static final Integer WANT_CROSS_STREETS = new Integer(nextKeyId++);
  public static final Integer WANT_DESTINATION_LOCATION = new Integer(nextKeyId++);
  public static final Integer WANT_ENHANCED_NATURAL_GUIDANCE = new Integer(nextKeyId++);
  public static final Integer WANT_ENTER_COUNTRY_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer WANT_ENTER_ROUNDABOUT_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer WANT_EXIT_NUMBERS = new Integer(nextKeyId++);
  public static final Integer WANT_EXTENDED_PRONUN_DATA = new Integer(nextKeyId++);
  public static final Integer WANT_FERRY_MANEUVERS = new Integer(nextKeyId++);
  public static final Integer WANT_FIRST_MAJOR_ROAD = new Integer(nextKeyId++);
  public static final Integer WANT_FIRST_MANEUVER_CROSS_STREETS = new Integer(nextKeyId++);
  public static final Integer WANT_JUNCTION_MODELS = new Integer(nextKeyId++);
  public static final Integer WANT_LABEL_POINTS = new Integer(nextKeyId++);
  public static final Integer WANT_LANE_GUIDANCE = new Integer(nextKeyId++);
  public static final Integer WANT_MAX_TURN_DISTANCE_FOR_STREET_COUNT = new Integer(nextKeyId++);
  public static final Integer WANT_NATURAL_GUIDANCE = new Integer(nextKeyId++);
  public static final Integer WANT_ORIGIN_LOCATION = new Integer(nextKeyId++);
  public static final Integer WANT_PRONUN_FILES = new Integer(nextKeyId++);
  public static final Integer WANT_REALISTIC_ROAD_SIGNS = new Integer(nextKeyId++);
  public static final Integer WANT_ROUTE_EXTENTS = new Integer(nextKeyId++);
  public static final Integer WANT_ROUTE_MAP = new Integer(nextKeyId++);
  public static final Integer WANT_ROUTE_POLYLINE = new Integer(nextKeyId++);
  public static final Integer WANT_ROUTE_SUMMARY = new Integer(nextKeyId++);
  public static final Integer WANT_SPECIAL_REGIONS = new Integer(nextKeyId++);
  public static final Integer WANT_SPEED_REGIONS = new Integer(nextKeyId++);
  public static final Integer WANT_SUPPORTED_COUNTRY_CHECK = new Integer(nextKeyId++);
  public static final Integer WANT_TOWARD_ROADINFO = new Integer(nextKeyId++);
  public static final Integer WANT_TRAFFIC = new Integer(nextKeyId++);
  public static final Integer WANT_TUNNEL_MANEUVERS = new Integer(nextKeyId++);
  /**
   * Last key in the sequence, value 105, the sixty-fifth named flag after the forty numbered keys.
   */
  public static final Integer WANT_UNPAVED_INFO = new Integer(nextKeyId++);

  private static final Boolean TRUE_VALUE2 = Boolean.TRUE;

  private static final Boolean FALSE_VALUE2 = Boolean.FALSE;

  public ParamStore() {
  }

  public int getProtocolVersion() {
    // The floor is checked on each call, not when the version is set, so a low value stays stored
    // until a get runs while the minimum is required.
    if (NavSettings.getInstance().requiresMinimumProtocol() && protocolVersion < 101) {

      // The raised value is written back to the field. Example: after setProtocolVersion(100), a
      // call made while the minimum is required returns 101, and 101 stays stored after the
      // requirement ends.
      protocolVersion = 101;
    }

    return protocolVersion;
  }

  public void setProtocolVersion(int version) {
    // Accepts any value unchecked; a value below 101 may later be raised by getProtocolVersion.
    protocolVersion = version;
  }

  @Override
  public void setInt(Integer i, int n) {
    // Writes through to the PropertyStore; what an unset or wrong-typed key yields on a get is
    // decided there.
    values.setInt(i, n);
  }

  @Override
  public void setString(Integer i, String str) {
    values.setString(i, str);
  }

  @Override
  public void setBoolean(Integer i, boolean bool) {
    values.setBoolean(i, bool);
  }

  @Override
  public boolean getBoolean(Integer i) {
    return values.getBoolean(i);
  }

  @Override
  public int getInt(Integer i) {
    return values.getInt(i);
  }

  @Override
  public String getString(Integer i) {
    return values.getString(i);
  }
}

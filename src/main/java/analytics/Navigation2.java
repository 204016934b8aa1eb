/*
 * A static front for analytics logging: most methods hand their arguments unchanged to the
 * AnalyticsLogger method of the same name, so callers never reach the logger directly. typeOf
 * turns an AnalyticsEvent's byte type into one of the CODE_ values, and asks kindOf when the
 * answer depends on the event's primary record. submitFeedback builds its own data, packing a
 * FeedbackParameters into a NavRequestState before logging it. The class holds no state of its
 * own; start, stop, finish and setEnabled pass through to the logger's initialize, flush,
 * clearSession and setEnabled.
 */
package analytics;

public class Navigation2 {
  /**
   * typeOf() compares these values with AnalyticsEvent.getType().
   */
  public static final byte TYPE_1 = 1;
  public static final byte TYPE_2 = 2;
  public static final byte TYPE_3 = 3;
  public static final byte TYPE_4 = 4;
  public static final byte TYPE_5 = 5;
  public static final byte TYPE_6 = 6;
  public static final byte TYPE_7 = 7;
  public static final byte TYPE_8 = 8;
  public static final byte TYPE_9 = 9;
  public static final byte TYPE_10 = 10;
  public static final byte TYPE_11 = 11;
  public static final byte TYPE_12 = 12;
  public static final byte TYPE_13 = 13;
  public static final byte TYPE_14 = 14;
  public static final byte TYPE_15 = 15;
  public static final byte TYPE_16 = 16;
  public static final byte TYPE_17 = 17;
  public static final byte TYPE_18 = 18;
  public static final byte TYPE_19 = 19;
  public static final byte TYPE_20 = 20;
  public static final byte TYPE_21 = 21;
  public static final byte TYPE_22 = 22;
  public static final byte TYPE_23 = 23;
  public static final byte TYPE_24 = 24;
  public static final byte TYPE_25 = 25;
  public static final byte TYPE_26 = 26;
  public static final byte TYPE_27 = 27;
  public static final byte TYPE_28 = 28;
  public static final byte TYPE_29 = 29;

  public static final String RECALC = "recalc";
  public static final String APP_SUSPEND = "app-suspend";
  public static final String APP_RESUME = "app-resume";
  public static final String NEW_ROUTE = "new-route";
  public static final String PAUSE_ROUTE = "pause-route";
  public static final String RESUME_ROUTE = "resume-route";
  public static final String APP_EXIT = "app-exit";
  public static final String STOP = "stop";
  public static final String ARRIVED = "arrived";
  public static final String NAVIGATING = "navigating";

  public static final String NAV_TRIP_OVERVIEW = "nav-trip-overview";
  public static final String NAV_TURN_LIST = "nav-turn-list";

  public static final String SEARCH_SESSION_CLEARED = "search-session-cleared";
  public static final String SEARCH_BOX_SELECTED = "search-box-selected";
  
  public static final String LIST = "list";
  public static final String MAP = "map";
  public static final String DETAIL = "detail";
  public static final String ARRIVAL = "arrival";
  
  /**
   * Codes returned by typeOf; CODE_NONE is -1, so an unknown type can never be mistaken for a real
   * code, since those all start at 0.
   */
  public static final int CODE_NONE = -1;
  public static final int CODE_0 = 0;
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;
  public static final int CODE_7 = 7;
  public static final int CODE_8 = 8;
  public static final int CODE_9 = 9;
  public static final int CODE_10 = 10;
  public static final int CODE_11 = 11;
  public static final int CODE_12 = 12;
  
  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private Navigation2(){
  }

  // Returns CODE_0 if the options are enabled, CODE_1 otherwise
  private static int kindOf(ListingOptions vsVal) {
    int kind;
    // A null record counts as not enabled, so it yields CODE_1 rather than throwing.
    if (vsVal != null && vsVal.isEnabled()) {
      kind = CODE_0;
    }
    else {
      kind = CODE_1;
    }
    return kind;
  }

  // Maps the record type to its code, CODE_NONE for unknown types
  public static int typeOf(AnalyticsEvent route) {
    int type;
    // route must not be null, because getType() is called on it without a check. Types in the
    // first group defer to kindOf on the primary record: a TYPE_3 event with an enabled primary
    // record gives CODE_0, and a disabled or null record gives CODE_1.
    switch (route.getType()) {
    case TYPE_1:
    case TYPE_2:
    case TYPE_3:
    case TYPE_4:
    case TYPE_5:
    case TYPE_6:
    case TYPE_11:
    case TYPE_12:
    case TYPE_18:
    case TYPE_19:
    case TYPE_21:
      type = kindOf(route.getPrimaryRecord());
      break;
    // These five types share CODE_2 and never look at their records.
    case TYPE_7:
    case TYPE_8:
    case TYPE_9:
    case TYPE_23:
    case TYPE_29:
      type = CODE_2;
      break;
    case TYPE_10:
      type = CODE_3;
      break;
    // The remaining types map one to one, or in small groups, to fixed codes, e.g. TYPE_13 gives
    // CODE_5 and TYPE_28 gives CODE_10; the numbers of types and codes do not line up.
    case TYPE_13:
      type = CODE_5;
      break;
    case TYPE_14:
      type = CODE_12;
      break;
    case TYPE_15:
    case TYPE_17:
    case TYPE_20:
      type = CODE_4;
      break;
    case TYPE_24:
      type = CODE_9;
      break;
    case TYPE_25:
      type = CODE_8;
      break;
    case TYPE_26:
      type = CODE_7;
      break;
    case TYPE_27:
      type = CODE_6;
      break;
    case TYPE_28:
      type = CODE_10;
      break;
    // Any value not listed above, e.g. 0 or 30, lands here and yields CODE_NONE.
    default:
      type = CODE_NONE;
      break;
    }
    return type;
  }
  
  /**
   * Delegates to AnalyticsLogger.initialize and does nothing else.
   */
  public static void start() {
    AnalyticsLogger.initialize();
  }
  
  /**
   * The logEvent family differs only in how many keys it takes and whether an InvocationContext2
   * is passed; each one hands its arguments, in the same order, to the AnalyticsLogger method of
   * the same name.
   */
  public static void logEvent(byte type, SearchContext sc, boolean onOff) {
    AnalyticsLogger.logEvent(type, sc, onOff);
  }
  
  public static void logEventWithKey(byte type, SearchContext sc, boolean onOff, String key) {
    AnalyticsLogger.logEventWithKey(type, sc, onOff, key);
  }
  
  public static void logEventWithKeys(byte type, SearchContext sc, boolean onOff, String key1, String key2) {
    AnalyticsLogger.logEventWithKeys(type, sc, onOff, key1, key2);
  }
  
  public static void logEventWithKeysAndContext(byte type, SearchContext sc, boolean onOff, String key1, String key2, InvocationContext2 invocationContext) {
    AnalyticsLogger.logEventWithKeysAndContext(type, sc, onOff, key1, key2, invocationContext);
  }
  
  public static void logEventWithKeyAndContext(byte type, SearchContext sc, boolean onOff, String key, InvocationContext2 invocationContext) {
    AnalyticsLogger.logEventWithKeyAndContext(type, sc, onOff, key, invocationContext);
  }
  
  public static void logEventWithContext(byte type, SearchContext sc, boolean onOff, InvocationContext2 invocationContext) {
    AnalyticsLogger.logEventWithContext(type, sc, onOff, invocationContext);
  }

  /**
   * Logs an AnalyticsEvent the caller has already built, under the given type byte.
   */
  public static void logEventWithPayload(byte type, AnalyticsEvent payload) {
    AnalyticsLogger.logEventWithPayload(type, payload);
  }
  
  /**
   * Passes the record time straight to the logger, which decides what the long value means.
   */
  public static void setRecordTime(long recordTime) {
    AnalyticsLogger.setRecordTime(recordTime);
  }
  
  public static void logEventName(String name, InvocationContext2 invocationContext) {
    AnalyticsLogger.logEventName(name, invocationContext);
  }
  
  public static void logEventFlag(SearchContext sc, boolean onOff, String value) {
    AnalyticsLogger.logEventFlag(sc, onOff, value);
  }
  
  public static void logEventFlagWithContext(SearchContext sc, boolean onOff, String value, InvocationContext2 invocationContext) {
    AnalyticsLogger.logEventFlagWithContext(sc, onOff, value, invocationContext);
  }
  
  /**
   * The byte array is handed over as it is; this method neither copies nor checks it.
   */
  public static void logEventData(SearchContext sc, byte[] data) {
    AnalyticsLogger.logEventData(sc, data);
  }
  
  public static void logEventDataWithContext(SearchContext sc, byte[] data, InvocationContext2 invocationContext) {
    AnalyticsLogger.logEventDataWithContext(sc, data, invocationContext);
  }
  
  public static void logDataHandlerEvent(DataHandler dh) {
    AnalyticsLogger.logDataHandlerEvent(dh);
  }
  
  /**
   * The success flag travels with the map request parameters and the context, unchanged.
   */
  public static void logMapRequestEvent(MapRequestParams mrp, boolean success, InvocationContext2 invocationContext) {
    AnalyticsLogger.logMapRequestEvent(mrp, success, invocationContext);
  }
  
  public static void logCouponActionEvent(CouponActionEvent cae) {
    AnalyticsLogger.logCouponActionEvent(cae);
  }
  
  public static void logCouponActionEventWithContext(CouponActionEvent cae, InvocationContext2 invocationContext) {
    AnalyticsLogger.logCouponActionEventWithContext(cae, invocationContext);
  }
  
  public static void logLocationEvent(PositionRecord lf, TrafficAnnouncementInfo tai, String name, int type, float line3) {
    AnalyticsLogger.logLocationEvent(lf, tai, name, type, line3);
  }
  
  public static void logTrafficEvent(TrafficPayload payload) {
    AnalyticsLogger.logTrafficEvent(payload);
  }
  
  public static void logTrafficEventWithContext(TrafficPayload payload, InvocationContext2 invocationContext) {
    AnalyticsLogger.logTrafficEventWithContext(payload, invocationContext);
  }
  
  public static void logPayloadEvent(AnalyticsEvent payload, SearchContext sc, boolean onOff, String key) {
    AnalyticsLogger.logPayloadEvent(payload, sc, onOff, key);
  }
  
  public static void logNavInvocationEvent(NavInvocationEvent payload) {
    AnalyticsLogger.logNavInvocationEvent(payload);
  }
  
  public static void logNavInvocationEventWithContext(NavInvocationEvent payload, InvocationContext2 invocationContext) {
    AnalyticsLogger.logNavInvocationEventWithContext(payload, invocationContext);
  }
  
  /**
   * The on/off flag and both resource strings go through unchanged, with no null checks here.
   */
  public static void logPlaceEvent(Place2 bi, boolean onOff, String resource1, String resource2) {
    AnalyticsLogger.logPlaceEvent(bi, onOff, resource1, resource2);
  }
  
  public static void logPlaceEventWithContext(Place2 bi, boolean onOff, String resource1, String resource2, InvocationContext2 invocationContext) {
    AnalyticsLogger.logPlaceEventWithContext(bi, onOff, resource1, resource2, invocationContext);
  }
  
  public static void logPointEvent(ZoomableViewport point) {
    AnalyticsLogger.logPointEvent(point);
  }
  
  public static void logPointEventWithContext(ZoomableViewport point, InvocationContext2 invocationContext) {
    AnalyticsLogger.logPointEventWithContext(point, invocationContext);
  }

  /**
   * A null point, a null list or an empty list is dropped without notice; only a non-empty list
   * reaches the logger.
   */
  public static void logPointListEvent(ZoomableViewport point, NamedEntryList[] list) {
    if (point != null && list != null && list.length > 0) {
      AnalyticsLogger.logPointListEvent(point, list);
    }
  }
  
  /**
   * Same guard as logPointListEvent, with the context forwarded as well.
   */
  public static void logPointListEventWithContext(ZoomableViewport point, NamedEntryList[] list, InvocationContext2 invocationContext) {
    if (point != null && list != null && list.length > 0) {
      AnalyticsLogger.logPointListEventWithContext(point, list, invocationContext);
    }
  }
  
  public static void logSessionEvent(SessionListener2 sl) {
    AnalyticsLogger.logSessionEvent(sl);
  }
  
  public static void logNavRequestEvent(NavRequestState nrs) {
    AnalyticsLogger.logNavRequestEvent(nrs);
  }
  
  public static void logNavRequestEventWithContext(NavRequestState nrs, InvocationContext2 invocationContext) {
    AnalyticsLogger.logNavRequestEventWithContext(nrs, invocationContext);
  }
  
  // A feedback report goes out as a feedback event of a NavRequestState: the comment as its text,
  // the screen id, the issue type as its one issue, the reported POI or place, and the user's and
  // the place's shown locations as origin and destination.
  public static void submitFeedback(FeedbackParameters feedback) {
    // feedback must not be null, because its getters are called without a check. A new state is
    // built for each report and marked active before its fields are filled.
    NavRequestState state = new NavRequestState();
    state.setActive(true);
    state.setPrimaryText(feedback.getUserComment());
    state.setSecondaryText(feedback.getScreenId());
    // Issue type and place are set only when present, so a missing one leaves the state's default;
    // the POI and both locations are passed even when null.
    if (feedback.getIssueType() != null) {
      state.addExtra(feedback.getIssueType());
    }
    state.setFromSearchContext(feedback.getPoi());
    if (feedback.getPlace() != null) {
      state.setPlace(feedback.getPlace());
    }
    state.setLocation(feedback.getUserCurrentLocation());
    state.setAltLocation(feedback.getOriginalLocation());
    // Uses the ordinary nav-request path, so feedback reaches the logger exactly as any other
    // NavRequestState would.
    logNavRequestEvent(state);
  }

  public static void logErrorEvent(AppErrorEvent errorInfo) {
    AnalyticsLogger.logErrorEvent(errorInfo);
  }
  
  public static void logErrorEventWithContext(AppErrorEvent errorInfo, InvocationContext2 invocationContext) {
    AnalyticsLogger.logErrorEventWithContext(errorInfo, invocationContext);
  }
  
  /**
   * Turns logging on or off in the logger; this class keeps no flag of its own.
   */
  public static void setEnabled(boolean onOff) {
    AnalyticsLogger.setEnabled(onOff);
  }
  
  /**
   * All seven arguments, including the raw cipher bytes, are forwarded unchanged and in order.
   */
  public static void logGpsProbe(byte[] cipher, String label, int id, float horizontalAccuracy, float latitude, InvocationContext2 invocationContext, ZoomableViewport point) {
    AnalyticsLogger.logGpsProbe(cipher, label, id, horizontalAccuracy, latitude, invocationContext, point);
  }
  
  /**
   * Only flushes pending data through AnalyticsLogger.flush; it neither disables logging nor
   * clears the session.
   */
  public static void stop() {
    AnalyticsLogger.flush();
  }
  
  /**
   * Despite the name, this only logs the point through AnalyticsLogger.logLocation.
   */
  public static void removeRoute(ZoomableViewport point) {
    AnalyticsLogger.logLocation(point);
  }
  
  /**
   * Only calls AnalyticsLogger.clearSession; this method does not call flush itself.
   */
  public static void finish() {
    AnalyticsLogger.clearSession();
  }

}

/*
 * Routes analytics events from static calls to one of two singletons: AnalyticsManager when
 * runtime setting 53 is enabled, and AnalyticsManager2 otherwise. The setting is read again on
 * every call, so changing it at run time sends later events to the other manager with no handover.
 * Most entry points come in pairs: the short form builds a fresh defaultContext() and delegates to
 * the WithContext form, which does the routing. The aliases at the end only forward to these. A
 * few calls act on one side only and are dropped on the other. EVENT_NAMES and EVENT_ENABLED are
 * shared static tables indexed by the byte event code.
 */
package analytics;

public class AnalyticsLogger
{
  /**
   * Event names indexed by the byte event code. Index 0 is the empty string for EVENT_NONE, and
   * code 3, for example, maps to "map-event".
   */
  static String[] EVENT_NAMES;
  /**
   * Holds one flag for each entry of EVENT_NAMES at the same index. Java starts them all false,
   * and only markEventEnabled and resetEventFlags change them.
   */
  static boolean[] EVENT_ENABLED;

  static
  {
    // Thirty slots cover codes 0 to 29, while the constants below name only codes 0 to 12. Code
    // 22, for example, is passed as a bare number in logPlaceWithContext.
    String[] arrayOfString = new String[30];
    arrayOfString[0] = "";
    arrayOfString[1] = "search-query-event";
    arrayOfString[2] = "search-detail-event";
    arrayOfString[3] = "map-event";
    arrayOfString[4] = "place-message-event";
    arrayOfString[5] = "call-event";
    arrayOfString[6] = "add-favorites-event";
    arrayOfString[7] = "route-request-event";
    arrayOfString[8] = "route-reply-event";
    arrayOfString[9] = "route-state-event";
    arrayOfString[10] = "gps-probes-event";
    arrayOfString[11] = "impression-event";
    arrayOfString[12] = "facebook-update-event";
    arrayOfString[13] = "wifi-probes-event";
    arrayOfString[14] = "feedback-event";
    arrayOfString[15] = "app-error-event";
    arrayOfString[16] = "nav-invocation-event";
    arrayOfString[17] = "coupon-analytics-action-event";
    arrayOfString[18] = "weburl-event";
    arrayOfString[19] = "arrival-event";
    arrayOfString[20] = "asr-event";
    arrayOfString[21] = "reveal-description-event";
    arrayOfString[22] = "extpoi-event";
    arrayOfString[23] = "arrival-event";
    arrayOfString[24] = "user-action-event";
    arrayOfString[25] = "share-event";
    arrayOfString[26] = "settings-change-event";
    arrayOfString[27] = "session-start-event";
    arrayOfString[28] = "transaction-event";
    arrayOfString[29] = "announcement-event";
    EVENT_NAMES = arrayOfString;

    // Sized from EVENT_NAMES so that any code valid for one array is valid for the other. Adding a
    // name grows both arrays.
    EVENT_ENABLED = new boolean[EVENT_NAMES.length];
  }
  /**
   * Each value is an index into EVENT_NAMES; for example, EVENT_ROUTE_REPLY = 8 maps to
   * "route-reply-event".
   */
  public static final byte EVENT_NONE = 0;
  public static final byte EVENT_SEARCH_QUERY = 1;
  public static final byte EVENT_SEARCH_DETAIL = 2;
  public static final byte EVENT_MAP = 3;
  public static final byte EVENT_PLACE_MESSAGE = 4;
  public static final byte EVENT_CALL = 5;
  public static final byte EVENT_ADD_FAVORITES = 6;
  public static final byte EVENT_ROUTE_REQUEST = 7;
  public static final byte EVENT_ROUTE_REPLY = 8;
  public static final byte EVENT_ROUTE_STATE = 9;
  public static final byte EVENT_GPS_PROBES = 10;
  public static final byte EVENT_IMPRESSION = 11;
  public static final byte EVENT_FACEBOOK_UPDATE = 12;
  public static final String CITY_MODELS = "city models";
  public static final String JUNCTION = "junction";
  public static final String REALISTIC_SIGNS = "realistic signs";

  /**
   * Private, so the class is used only through its static members.
   */
  private AnalyticsLogger()
  {
  }

  /**
   * Behaves like logRecordWithContext with a freshly built context whose fields are all "default".
   */
  public static int logRecord(SearchParams2 searchParams)
  {
    return logRecordWithContext(searchParams, defaultContext());
  }

  public static int logRecordWithContext(SearchParams2 searchParams, InvocationContext2 invocationContext)
  {
    // Setting 53 selects the manager. It is read here rather than cached, and every routed method
    // in this class does the same.
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router) {
      // The int the chosen manager returns is passed back unchanged. The two managers are reached
      // through differently named methods, recordSearchQuery and recordEvent.
      return getRemoteLogger().recordSearchQuery(searchParams, invocationContext);
    }
    return getLocalLogger().recordEvent(searchParams, invocationContext);
  }

  /**
   * Builds a PositionRecord whose variant string is the key itself, and fills one of three shapes
   * from the same viewport. A key that matches none of "gps", "point" or "geographic-postion"
   * yields an empty record with no variant set. Matching is case-sensitive, and key must not be
   * null because key.equals is called on it.
   */
  private static PositionRecord buildLocationArg(String key, ZoomableViewport gps)
  {
    PositionRecord loc = new PositionRecord();
    if (key.equals("gps")) {
      loc.setVariant(key);
      GpsData gpsHS = new GpsData();
      // For the "gps" variant only the packed form from BitDecoder is kept; latitude and longitude
      // are not stored separately.
      gpsHS.setPacked(BitDecoder.pack(gps));
      loc.setGps(gpsHS);
    } else if (key.equals("point"))
    {
      loc.setVariant(key);
      GeoPoint3 point = new GeoPoint3();
      point.setLatitude(Double.valueOf(gps.getLatitude()));
      point.setLongitude(Double.valueOf(gps.getLongitude()));
      loc.setPoint(point);
    } else if (key.equals("geographic-postion")) {
      loc.setVariant(key);
      GeographicPosition geoPos = new GeographicPosition();
      // The cast to long drops any fractional part of the accuracy before boxing.
      geoPos.setAccuracy(Long.valueOf((long) gps.getAccuracy()));
      geoPos.setLatitude(Double.valueOf(gps.getLatitude()));
      geoPos.setLongitude(Double.valueOf(gps.getLongitude()));
      geoPos.setTime(Double.valueOf(gps.getDuration()));
      loc.setGeographicPosition(geoPos);
    }
    return loc;
  }

  /**
   * When setting 53 is on, obtains the AnalyticsManager instance ahead of the first event.
   * AnalyticsManager2 is not touched.
   */
  public static void initialize() {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger();
  }

  /**
   * Uses a new default context on each call; logEventWithContext does the routing.
   */
  public static void logEvent(byte eventType, SearchContext context, boolean record)
  {
    logEventWithContext(eventType, context, record, defaultContext());
  }

  public static void logEventWithKey(byte eventType, SearchContext context, boolean record, String key)
  {
    logEventWithKeyAndContext(eventType, context, record, key, defaultContext());
  }

  public static void logEventWithKeys(byte eventType, SearchContext context, boolean record, String key1, String key2)
  {
    logEventWithKeysAndContext(eventType, context, record, key1, key2, defaultContext());
  }

  /**
   * Both keys pass unchanged to recordPlaceEvent on whichever manager setting 53 picks. The
   * single-key and no-key variants call differently named record methods.
   */
  public static void logEventWithKeysAndContext(byte eventType, SearchContext context, boolean record, String key1, String key2, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router) {
      getRemoteLogger().recordPlaceEvent(eventType, context, record, key1, key2, invocationContext);
    }
    else {
      getLocalLogger().recordPlaceEvent(eventType, context, record, key1, key2, invocationContext);
    }
  }

  public static void logEventWithKeyAndContext(byte eventType, SearchContext context, boolean record, String key, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router) {
      getRemoteLogger().recordPlaceEventWithText(eventType, context, record, key, invocationContext);
    }
    else {
      getLocalLogger().recordPlaceEventWithText(eventType, context, record, key, invocationContext);
    }
  }

  public static void logEventWithContext(byte eventType, SearchContext context, boolean record, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router) {
      getRemoteLogger().recordPlaceEventSimple(eventType, context, record, invocationContext);
    }
    else
      getLocalLogger().recordPlaceEventSimple(eventType, context, record, invocationContext);
  }

  /**
   * No context is attached. With setting 53 off the payload is dropped, because AnalyticsManager2
   * is never called here.
   */
  public static void logEventWithPayload(byte eventType, AnalyticsEvent payload)
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().recordRawEvent(eventType, payload);
  }

  /**
   * The same long goes to setRouteId on AnalyticsManager but to setSessionStartTime on
   * AnalyticsManager2, so its meaning depends on which manager setting 53 selects.
   */
  public static void setRecordTime(long recordTime)
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().setRouteId(recordTime);
    else
      getLocalLogger().setSessionStartTime(recordTime);
  }

  /**
   * Matches case-insensitively and stops at the first match. An unknown or null name changes
   * nothing. "arrival-event" appears at both 19 and 23, so it only ever sets index 19.
   */
  static void markEventEnabled(String name)
  {
    int i;
    for (i = 0; i < EVENT_NAMES.length; i++)
      if (EVENT_NAMES[i].equalsIgnoreCase(name))
      {
        EVENT_ENABLED[i] = true;
        break;
      }
  }

  /**
   * All five strings are forwarded as given to addPendingStop on either manager; nothing is
   * checked here.
   */
  public static void logNamedEvent(String name, String addInfo, String location, String[] ints, String additional)
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().addPendingStop(name, addInfo, location, ints, additional);
    else
      getLocalLogger().addPendingStop(name, addInfo, location, ints, additional);
  }

  /**
   * Unlike most WithContext methods here, a null context is replaced by defaultContext() before
   * recording.
   */
  public static void logEventName(String eventName, InvocationContext2 invocationContext)
  {
    if (invocationContext == null) {
      invocationContext = defaultContext();
    }

    // A new UserActionEvent is built on each call and carries only the action name set here.
    UserActionEvent userActionEvent = new UserActionEvent();
    userActionEvent.setActionName(eventName);

    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().recordUserAction(userActionEvent, invocationContext);
    else
      getLocalLogger().recordUserAction(userActionEvent, invocationContext);
  }

  public static void logEventFlag(SearchContext context, boolean cached, String source)
  {
    logEventFlagWithContext(context, cached, source, defaultContext());
  }

  /**
   * Recorded only with setting 53 on; otherwise the call has no effect.
   */
  public static void logEventFlagWithContext(SearchContext context, boolean cached, String source, InvocationContext2 invocationContext)
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().recordWebUrlEvent(context, cached, source, invocationContext);
  }

  public static void logEventData(SearchContext context, byte[] data)
  {
    logEventDataWithContext(context, data, defaultContext());
  }

  public static void logEventDataWithContext(SearchContext context, byte[] data, InvocationContext2 invocationContext)
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().recordArrivalEvent(context, data, invocationContext);
    else
      getLocalLogger().recordArrivalEvent(context, data, invocationContext);
  }

  /**
   * Only AnalyticsManager2 receives a data handler; with setting 53 on, the listener is ignored.
   */
  public static void setDataHandler(DataHandler listener)
  {
    if (!SdkRuntime.getInstance().getSettings().isEnabled(53))
      getLocalLogger().setListener(listener);
  }

  /**
   * A null context is replaced by the default one, but the request is recorded only with setting
   * 53 on.
   */
  public static void logMapRequest(MapRequestParams request, boolean expand, InvocationContext2 invocationContext)
  {
    if (invocationContext == null) {
      invocationContext = defaultContext();
    }

    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordAlertEvent(request, expand, invocationContext);
  }

  public static void logCouponAction(CouponActionEvent actionEvent)
  {
    logCouponActionWithContext(actionEvent, defaultContext());
  }

  public static void logCouponActionWithContext(CouponActionEvent actionEvent, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordCouponEvent(actionEvent, invocationContext);
    else
      getLocalLogger().recordCouponEvent(actionEvent, invocationContext);
  }

  public static void logLocationEvent(PositionRecord loc, TrafficAnnouncementInfo rec, String key, int locTimeMil, float probability)
  {
    logLocationEventWithContext(loc, rec, key, locTimeMil, probability, defaultContext());
  }

  public static void logLocationEventWithContext(PositionRecord loc, TrafficAnnouncementInfo rec, String key, int locTimeMil, float probability, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordAnnouncementEvent(loc, rec, key, locTimeMil, probability, invocationContext);
    else
      getLocalLogger().recordAnnouncementEvent(loc, rec, key, locTimeMil, probability, invocationContext);
  }

  public static void logTrafficPayload(TrafficPayload trafficPayload)
  {
    logTrafficPayloadWithContext(trafficPayload, defaultContext());
  }

  public static void logTrafficPayloadWithContext(TrafficPayload trafficPayload, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordAsrEvent(trafficPayload, invocationContext);
    else
      getLocalLogger().recordAsrEvent(trafficPayload, invocationContext);
  }

  /**
   * Takes no context and records only with setting 53 on; otherwise the call does nothing.
   */
  public static void logPayloadEvent(AnalyticsEvent analyticsEvent, SearchContext searchContext, boolean isForOneself, String eventSource)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordShareEvent(analyticsEvent, searchContext, isForOneself, eventSource);
  }

  public static void logNavInvocation(NavInvocationEvent navInvocationEvent)
  {
    logNavInvocationWithContext(navInvocationEvent, defaultContext());
  }

  public static void logNavInvocationWithContext(NavInvocationEvent navInvocationEvent, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordNavInvocation(navInvocationEvent, invocationContext);
    else
      getLocalLogger().recordNavInvocation(navInvocationEvent, invocationContext);
  }

  public static void logPlace(Place2 place, boolean calculateInProgress, String paQueryId, String playerActionResponse)
  {
    logPlaceWithContext(place, calculateInProgress, paQueryId, playerActionResponse, defaultContext());
  }

  public static void logPlaceWithContext(Place2 place, boolean calculateInProgress, String paQueryId, String playerActionResponse, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    // Both managers receive the fixed event type 22, whose entry in EVENT_NAMES is "extpoi-event".
    if (router)
      getRemoteLogger().recordRouteEvent((byte)22, place, calculateInProgress, paQueryId, playerActionResponse, invocationContext);
    else
      getLocalLogger().recordRouteEvent((byte)22, place, calculateInProgress, paQueryId, playerActionResponse, invocationContext);
  }

  public static void logRouteRequest(ListingOptions options1, ListingOptions options2, String key)
  {
    logRouteRequestWithContext(options1, options2, key, defaultContext());
  }

  public static void logRouteRequestWithContext(ListingOptions options1, ListingOptions options2, String key, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordRouteRequest(options1, options2, key, invocationContext);
    else
      getLocalLogger().recordRouteRequest(options1, options2, key, invocationContext);
  }

  public static void logPointEvent(ZoomableViewport gps)
  {
    logPointEventWithContext(gps, defaultContext());
  }

  public static void logPointEventWithContext(ZoomableViewport gps, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordGpsProbe(gps, invocationContext);
    else
      getLocalLogger().recordGpsProbe(gps, invocationContext);
  }

  public static void logPointListEvent(ZoomableViewport gps, NamedEntryList[] scanResultInfo)
  {
    logPointListEventWithContext(gps, scanResultInfo, defaultContext());
  }

  public static void logPointListEventWithContext(ZoomableViewport gps, NamedEntryList[] scanResultInfo, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordWifiProbes(gps, scanResultInfo, invocationContext);
    else
      getLocalLogger().recordWifiProbes(gps, scanResultInfo, invocationContext);
  }

  /**
   * The listener is attached only to AnalyticsManager; with setting 53 off it is ignored.
   */
  public static void setSessionListener(SessionListener2 sessionListener)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().attachListener(sessionListener);
  }

  public static void logNavRequestState(NavRequestState navRequestState)
  {
    logNavRequestStateWithContext(navRequestState, defaultContext());
  }

  public static void logNavRequestStateWithContext(NavRequestState navRequestState, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordFeedbackEvent(navRequestState, invocationContext);
    else
      getLocalLogger().recordFeedbackEvent(navRequestState, invocationContext);
  }

  public static void logError(AppErrorEvent errorInfo)
  {
    logErrorWithContext(errorInfo, defaultContext());
  }

  public static void logErrorWithContext(AppErrorEvent errorInfo, InvocationContext2 invocationContext)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().recordAppError(errorInfo, invocationContext);
    else
      getLocalLogger().recordAppError(errorInfo, invocationContext);
  }

  /**
   * Calls setEnabled on AnalyticsManager and setUploadAllowed on AnalyticsManager2.
   */
  public static void setEnabled(boolean analyticsAvailable)
  {
    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);

    if (router)
      getRemoteLogger().setEnabled(analyticsAvailable);
    else
      getLocalLogger().setUploadAllowed(analyticsAvailable);
  }

  public static void logGpsData(byte[] gpsData, int gpsSequenceNo, float segmentProbability)
  {
    logGpsDataWithContext(gpsData, gpsSequenceNo, segmentProbability, defaultContext());
  }

  public static void logGpsDataWithContext(byte[] gpsData, int gpsSequenceNo, float segmentProbability, InvocationContext2 invocationContext)
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().recordRouteReply(gpsData, gpsSequenceNo, segmentProbability, invocationContext);
    else
      getLocalLogger().recordRouteReply(gpsData, gpsSequenceNo, segmentProbability, invocationContext);
  }

  /**
   * A null context falls back to the default. The "gps" PositionRecord is built from hires before
   * the manager is chosen, so both managers receive the same packed location.
   */
  public static void logGpsProbe(byte[] gpsData, String matchMethod, int gpsSequenceNo, float segmentProbability, float speedKnotsAtEndPoint, InvocationContext2 invocationContext, ZoomableViewport hires)
  {
    if (invocationContext == null) {
      invocationContext = defaultContext();
    }

    boolean router = SdkRuntime.getInstance().getSettings().isEnabled(53);
    PositionRecord gpsHS = buildLocationArg("gps", hires);

    if (router)
      getRemoteLogger().recordRouteState(gpsData, matchMethod, gpsSequenceNo, segmentProbability, speedKnotsAtEndPoint, invocationContext, gpsHS);
    else
      getLocalLogger().recordRouteState(gpsData, matchMethod, gpsSequenceNo, segmentProbability, speedKnotsAtEndPoint, invocationContext, gpsHS);
  }

  /**
   * Returns a new instance on every call with all four fields set to "default", so a caller can
   * change it without affecting other events.
   */
  public static InvocationContext2 defaultContext()
  {
    InvocationContext2 defaultContext = new InvocationContext2();
    defaultContext.setInputSource("default");
    defaultContext.setInvocationMethod("default");
    defaultContext.setScreenId("default");
    defaultContext.setSourceModule("default");
    return defaultContext;
  }

  public static void logLocation(ZoomableViewport location)
  {
    // Only this method checks AnalyticsManager2 for null before use; the other routed methods call
    // it directly.
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().onLocationUpdate(location);
    else if (getLocalLogger() != null)
      getLocalLogger().onLocationUpdate(location);
  }

  /**
   * Calls forceUpload on AnalyticsManager but only refreshConfig on AnalyticsManager2.
   */
  public static void flush()
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().forceUpload();
    else
      getLocalLogger().refreshConfig();
  }

  /**
   * On AnalyticsManager2, records are removed through deleteRecords, with false and null as its
   * two arguments.
   */
  public static void clearSession()
  {
    if (SdkRuntime.getInstance().getSettings().isEnabled(53))
      getRemoteLogger().clearEvents();
    else
      getLocalLogger().deleteRecords(false, null);
  }

  public static void release()
  {
  }

  /**
   * Clears every flag and leaves EVENT_NAMES as it is.
   */
  static void resetEventFlags() {
    for (int i = 0; i < EVENT_ENABLED.length; i++)
      EVENT_ENABLED[i] = false;
  }

  /**
   * Fetched through getInstance on each use; this class caches nothing.
   */
  private static AnalyticsManager2 getLocalLogger()
  {
    return AnalyticsManager2.getInstance();
  }

  private static AnalyticsManager getRemoteLogger()
  {
    return AnalyticsManager.getInstance();
  }

  // The names the callers use for the loggers above.
  public static void logTrafficEvent(TrafficPayload payload) { logTrafficPayload(payload); }

  public static void logTrafficEventWithContext(TrafficPayload payload, InvocationContext2 context) { logTrafficPayloadWithContext(payload, context); }

  /**
   * These two register listeners, so they keep the one-sided behavior of setSessionListener and
   * setDataHandler.
   */
  public static void logSessionEvent(SessionListener2 listener) { setSessionListener(listener); }

  public static void logDataHandlerEvent(DataHandler listener) { setDataHandler(listener); }

  public static void logRequestEvent(ListingOptions options1, ListingOptions options2, String key) { logRouteRequest(options1, options2, key); }

  public static void logPlaceEvent(Place2 place, boolean inProgress, String queryId, String response) { logPlace(place, inProgress, queryId, response); }

  public static void logPlaceEventWithContext(Place2 place, boolean inProgress, String queryId, String response, InvocationContext2 context) { logPlaceWithContext(place, inProgress, queryId, response, context); }

  public static void logNavRequestEvent(NavRequestState state) { logNavRequestState(state); }

  public static void logNavRequestEventWithContext(NavRequestState state, InvocationContext2 context) { logNavRequestStateWithContext(state, context); }

  public static void logNavInvocationEvent(NavInvocationEvent event) { logNavInvocation(event); }

  public static void logNavInvocationEventWithContext(NavInvocationEvent event, InvocationContext2 context) { logNavInvocationWithContext(event, context); }

  /**
   * The context may be null here, since logMapRequest substitutes the default.
   */
  public static void logMapRequestEvent(MapRequestParams request, boolean expand, InvocationContext2 context) { logMapRequest(request, expand, context); }

  public static void logErrorEvent(AppErrorEvent error) { logError(error); }

  public static void logErrorEventWithContext(AppErrorEvent error, InvocationContext2 context) { logErrorWithContext(error, context); }

  public static void logCouponActionEvent(CouponActionEvent event) { logCouponAction(event); }

  public static void logCouponActionEventWithContext(CouponActionEvent event, InvocationContext2 context) { logCouponActionWithContext(event, context); }
}

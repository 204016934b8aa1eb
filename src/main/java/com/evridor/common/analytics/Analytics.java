package com.evridor.common.analytics;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.POI;

import analytics.InvocationContext2;
import analytics.MapRequestParams;
import analytics.Navigation2;
import analytics.SearchContext;
import analytics.TrafficPayload;

/**
 * Analytics component allow application upload poi viewing information
 * back to the location service
 * 
 */
public class Analytics {

    /**
     * Constant string "search-session-cleared".
     */
    public static final String USER_ACTION_SEARCH_SESSION_CLEARED = "search-session-cleared";

    /**
     * Constant string for "nav-turn-list".
     */
    public static final String USER_ACTION_NAV_TURN_LIST = "nav-turn-list";

    /**
     * Constant string for navigation "nav-trip-overview".
     */
    public static final String USER_ACTION_NAV_TRIP_OVERVIEW = "nav-trip-overview";

    /**
     * Constant string for Search box selected event type.
     */
    public static final String USER_ACTION_SEARCH_BOX_SELECTED = "search-box-selected";

    /**
     * Logs an event of a POI.
     * 
     * @param eventType
     *            The type of the event
     * @param poi
     *            The POI of the event
     * @param bAppMode
     *            True if the application is running, false if it is running in
     *            background
     */
    public static void log(EventType eventType, POI poi, boolean bAppMode) {
        // Both checks run before the cast, so a missing POI or internal object fails with
        // IllegalArgumentException before anything reaches Navigation2.
        if (poi == null) {
            throw new IllegalArgumentException("poi is null");
        } else if (poi.getInternalObject() == null) {
            throw new IllegalArgumentException(
                    "poi.getInternalObject() is null");
        }
        // The internal object must be a SearchContext. Any other type throws ClassCastException
        // here.
        Navigation2.logEvent(eventType.getCode(), (SearchContext) poi
                .getInternalObject(), bAppMode);
    }

    /**
     * Logs an event of a POI.
     * 
     * @param eventType
     *            The type of the event
     * @param poi
     *            The POI of the event
     * @param context
     *            The invoker context, includes inputSource, invocationMethod,
     *            screendId and sourceModule.
     * @param bAppMode
     *            True if the application is running, false if it is running in
     *            background
     */
    public static void log(EventType eventType, POI poi, boolean bAppMode,
            InvocationContext context) {
        // context is read before poi is checked, so it must not be null. A null context throws
        // NullPointerException even when poi is valid.
        InvocationContext2 ic2 = new InvocationContext2();
        ic2.setInputSource(context.getInputSource());
        ic2.setInvocationMethod(context.getInvocationMethod());
        ic2.setScreenId(context.getScreenId());
        ic2.setSourceModule(context.getSourceModule());

        if (poi == null) {
            throw new IllegalArgumentException("poi is null");
        } else if (poi.getInternalObject() == null) {
            throw new IllegalArgumentException(
                    "poi.getInternalObject() is null");
        }
        // The event type is sent as its byte code, for example CALL as 5.
        Navigation2.logEventWithContext(eventType.getCode(),
                (SearchContext) poi.getInternalObject(), bAppMode,
                ic2);
    }

    /**
     * Logs an event on a webURL
     * 
     * @param poi
     *            The POI of the ASR url event
     * @param bAppMode
     *            True if the application is running, false if it is running in
     *            background
     * @param category
     *            the online link category of the poi
     */
    public static void logWebUrl(POI poi, boolean bAppMode, String category) {
        if (poi == null) {
            throw new IllegalArgumentException("poi is null");
        } else if (poi.getInternalObject() == null) {
            throw new IllegalArgumentException(
                    "poi.getInternalObject() is null");
        }

        Navigation2.logEventFlag(
                (SearchContext) poi.getInternalObject(), bAppMode,
                category);
    }

    /**
     * Logs an event on a webURL
     * 
     * @param poi
     *            The POI of the ASR url event
     * @param bAppMode
     *            True if the application is running, false if it is running in
     *            background
     * @param category
     *            the online link category of the poi
     * @param context
     *            The invoker context, includes inputSource, invocationMethod,
     *            screendId and sourceModule.
     */
    public static void logWebUrl(POI poi, boolean bAppMode, String category,
            InvocationContext context) {
        // As in log, context is read first and must not be null.
        InvocationContext2 ic2 = new InvocationContext2();
        ic2.setInputSource(context.getInputSource());
        ic2.setInvocationMethod(context.getInvocationMethod());
        ic2.setScreenId(context.getScreenId());
        ic2.setSourceModule(context.getSourceModule());

        if (poi == null) {
            throw new IllegalArgumentException("poi is null");
        } else if (poi.getInternalObject() == null) {
            throw new IllegalArgumentException(
                    "poi.getInternalObject() is null");
        }

        // The internal object must be a SearchContext, as in log.
        Navigation2.logEventFlagWithContext((SearchContext) poi
                .getInternalObject(), bAppMode, category, ic2);
    }

    /**
     * Logs an ASR event.
     * 
     * @param intention
     *            the speech to text result of the ASR
     * @param refinement
     *            the speech to text of the ASR
     * @param destination
     *            the navigation destination
     * @param searchType
     *            the search type
     * @param waypoint
     *            the navigation waypoint
     * @param context
     *            the invoker context, includes inputSource, invocationMethod,
     *            screendId and sourceModule. May be null.
     */
    public static void logAsr(String intention, String refinement,
            String destination, String searchType, String waypoint,
            InvocationContext context) {

        TrafficPayload payload = new TrafficPayload(
                intention, refinement, destination, searchType, waypoint);

        // Unlike log and logWebUrl, this method accepts a null context and then uses the overload
        // without an invocation context.
        if (context == null) {
            Navigation2.logTrafficEvent(payload);
        } else {
            InvocationContext2 ic2 = new InvocationContext2();
            ic2.setInputSource(context.getInputSource());
            ic2.setInvocationMethod(context.getInvocationMethod());
            ic2.setScreenId(context.getScreenId());
            ic2.setSourceModule(context.getSourceModule());
            Navigation2.logTrafficEventWithContext(payload, ic2);
        }
    }

    /**
     * Logs a movie detail view event.
     * 
     * @param eventContent
     *            the event content of the event to upload
     * @param bAppMode
     *            True if the application is running, false if it is running in
     *            background
     * @param invocationContext
     *            the invocation context
     */
    public static void logMovieDetail(EventContent eventContent, boolean bAppMode, InvocationContext invocationContext) {
        // A null context is passed on as null. eventContent must not be null, and its internal
        // object must be a MapRequestParams.
        if(invocationContext == null){
            Navigation2.logMapRequestEvent(
                    (MapRequestParams) eventContent.getInternalObject(), bAppMode, null);
        }else{
            InvocationContext2 ic2 = new InvocationContext2();
            ic2.setInputSource(invocationContext.getInputSource());
            ic2.setInvocationMethod(invocationContext.getInvocationMethod());
            ic2.setScreenId(invocationContext.getScreenId());
            ic2.setSourceModule(invocationContext.getSourceModule());
            Navigation2.logMapRequestEvent(
                    (MapRequestParams) eventContent.getInternalObject(), bAppMode, ic2);
        }
    }

    /**
     * Logs a user action event
     * 
     * @param action Search session cleared("search-session-cleared"), 
     *               Navigation turn list pressed ("nav-turn-list"), 
     *               Navigation trip overview pressed ("nav-trip-overview") 
     * @param invocationContext
     *            the invocation context
     */
    public static void logUserAction(String action,
            InvocationContext invocationContext) {
        // A null context is passed on as null. action is not checked against the constants above.
        if (invocationContext == null) {
            Navigation2.logEventName(action, null);
        } else {
            InvocationContext2 ic2 = new InvocationContext2();
            ic2.setInputSource(invocationContext.getInputSource());
            ic2.setInvocationMethod(invocationContext.getInvocationMethod());
            ic2.setScreenId(invocationContext.getScreenId());
            ic2.setSourceModule(invocationContext.getSourceModule());
            Navigation2.logEventName(action, ic2);
        }
    }

    /**
     * Uploads the logged information of the application
     */
    public static void upload() {
        // Uploading is done by stopping Navigation2; this class makes no other upload call.
        Navigation2.stop();
    }

    /**
     * Event types of POI events passed to {@link Analytics#log(EventType, POI, boolean)}.
     */
    public enum EventType {
        /**
         * ASR event.
         */
        ASR((byte) 20),
        /**
         * Search detail event.
         */
        SEARCH_DETAIL((byte) 2),
        /**
         * call event.
         */
        CALL((byte) 5),
        /**
         * impression event for in-viewport POIs.
         */
        IMPRESSION((byte) 11),
        /**
         * Add a POI to favorites event.
         */
        ADD_FAVORITES((byte) 6),
        /**
         * Click on a POI webURL event.
         */
        WEBURL((byte) 18),
        /**
         * Event to indicate the user requesting a reveal of a poi description.
         */
        REVEAL_DESCRIPTION((byte) 21);

        /**
         * This code is what Navigation2.logEvent receives. Changing a value changes what is logged for
         * that event type.
         */
        private byte code;

        private EventType(byte code) {
            this.code = code;
        }

        /**
         * Package-private, so only classes in this package can read the code.
         */
        final byte getCode() {
            return code;
        }
    }

}

package com.evridor.navigation.widget.presenters;

/**
 * Ids carried in PresenterEvent and dispatched by PresenterBase.sendEvent, each with an Object[]
 * payload whose contents depend on the id. Reordering constants changes ordinal() and values()
 * order, so new ids are safest appended at the end.
 */
public enum EventID {
    BACK_PRESSED,
    MENU_KEY_EVENT,
    CONFIGURATION_CHANGED,
    UIVISIBLERANGE_CHANGED,
    START_BUTTON_PRESSED,
    START_NAV,
    NEW_ROUTE_SELECTED,
    MENU_PRESSED,
    MENU_SELECTED,
    MENU_RELOAD,
    DETOUR,
    END_TRIP,
    CANCEL_RTS,
    ROUTE_OPTIONS,
    TAP_MINIMAP,
    MAP_UNLOCKED,
    SAR_SHOW,
    SAR_HIDE,
    LIST_OPENED,
    LIST_CLOSED,
    TAP_RTS_MINIMAP, /* use for open page from minimap on RTS page */
    TAP_OVERVIEW_MINIMAP, /* use for open page from minimap on Overview page */
    DETOUR_RECEIVED,
    ROUTE_RECEIVED,
    RECALC_RECEIVED, /* fired each time background calculating a new route */
    CANCEL_DETOUR,
    CANCEL_DETOUR_RTS,
    TAP_DETOUR_MINIMAP, /*
                         * use for open page from minimap on Detour RTS
                         * page
                         */
    NAV_RETRY_DIALOGUE,
    DETOUR_RETRY_DIALOGUE,
    NO_DETOUR_DIALOGUE,
    ERROR_HANDLE_DIALOGUE, // network call error
    NAV_RETRY_TRIGGERED,
    DETOUR_RETRY_TRIGGERED,
    RECALC_ON_CALLING,
    RECALC,
    RECALC_ERROR, /* Recalc ends in error. */
    CHANGING_OPTIONS,
    /**
     * Paired with ZOOMING_CAMERA_RESTORED. A listener that applies the change usually needs the
     * restore to undo it.
     */
    ZOOMING_CAMERA_CHANGED, /* camera state is changed between MOBILE vs TRIP */
    ZOOMING_CAMERA_RESTORED, /*
                              * camera state is restored between MOBILE vs
                              * TRIP
                              */
    FOOTER_BAR_STYLE_CHANGED, /* Footer bar style is changed between RTS vs TRIP_NAV */
    CONTENT_SCROLLED_TO_TOP, /*
                              * notify user that content has been scrolled to
                              * top
                              */
    LANE_GUIDANCE_HIDE, /* request hide lane guidance */
    /**
     * Two show requests exist, inside and outside SAR, plus LANE_GUIDANCE_HIDE. The show-outside
     * variant is meant only after the trip-nav header collapses.
     */
    LANE_GUIDANCE_SHOW_IN_SAR, /*
                                * request show lane guidance inside the SAR
                                * expanded mode
                                */
    LANE_GUIDANCE_SHOW_IN_NO_SAR, /*
                                   * request show lane guidance outside SAR,
                                   * only after tripnav header collapses
                                   */
    HEADER_HEIGHT_CHANGED, /* notify map camera to adjust view bleed */
    ENHANCED_NAV_STARTUP, /* indicate the ENAV startup completion */
    DETOUR_START_BUTTON_PRESSED,
    SHOW_ALERT, /* show alert popup dialog */
    HIDE_ALERT, /* hide alert popup dialog */
    LOCATION_UPDATED, /* new location reach from the location provider */
    PED_OFFROUTE_RECALC, /* request off route recalculation for pedestrian */
    /**
     * The background ids come in show/hide pairs. SHOW is sent on entering background and HIDE on
     * leaving it, and both dialog and notification have their own pair.
     */
    SHOW_BACKGROUND_STOP_NAV_DIALOG, /* enter background, update confirm dialog */
    HIDE_BACKGROUND_STOP_NAV_DIALOG, /* exit background, dismiss confirm dialog */
    SHOW_BACKGROUND_NAV_NOTIFICATION, /* enter background, update notification */
    HIDE_BACKGROUND_NAV_NOTIFICATION, /* exit background, dismiss notification */
    UPDATE_BACKGROUND_STATE, /* signal for updating entering/exiting background state in service activity */
    /**
     * Shown and hidden are separate ids rather than one id with a flag in the payload.
     */
    RTS_HEADER_SHOWN,
    RTS_HEADER_HIDDEN,
    AUDIO_TOGGLE, /* disable / enable audio indication */
    NO_GPS_TIME_OUT, /* GPS signal is missing for a long time */
    ANNOUNCE_INSTRUCTION_STARTNAV,
    NEXT_MANEUVER_FLIPPER, /*
                             * for headers, also used up popup to display
                             * next maneuver
                             */
    ANNOUNCEMENT, // Announcement maneuver
    ARRIVAL, // Arrival maneuver
    SESSION_END,// session end
}

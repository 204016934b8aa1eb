/*
 * The six screens NavigationApp.isScreenReady can be asked about.
 */
package com.jalnetec.app.nexgen.core;

public enum ScreenType {
    STARTUP_SCREEN,
    MAIN_SCREEN,
    PREFERENCE_SCREEN,
    ROUTE_OPTIONS_SCREEN,
    PLACE_SELECTOR_SCREEN,
    FEED_BACK_SCREEN
}

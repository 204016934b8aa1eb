/*
 * The two modes setBackgroundMode accepts: background alone or background with navigation.
 */
package com.jalnetec.app.nexgen.core;

public enum BackgroundMode {
    APP_BACKGROUND,
    APP_BACKGROUND_WITH_NAV
}

/*
 * The two values AppHost.setEntryPoint accepts, APP2APP and NOTIFICATION.
 */
package com.jalnetec.app.nexgen.core;

public enum EntryPoint {
    APP2APP,
    NOTIFICATION
}

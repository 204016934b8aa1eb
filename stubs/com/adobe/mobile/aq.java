/*
 * Stand-in for the mobile analytics SDK's configuration and measurement calls. Analytics is not
 * rebuilt here: the settings are kept and each measurement goes to the local queue of c.
 */
package com.adobe.mobile;

import java.util.Collections;
import java.util.Map;

public final class aq {

    static bg config;

    private aq() {
    }

    public static bg a(String reportSuite, double storeNumber, String carrier, String appVersion) {
        config = new bg(reportSuite, storeNumber, carrier, appVersion);
        return config;
    }

    /** number */
    public static void c(String key, double value) {
        c.record("number", key, Collections.singletonMap("value", value));
    }

    /** value */
    public static void a(String key, double value) {
        c.record("value", key, Collections.singletonMap("value", value));
    }

    /** simple event */
    public static void a(String event) {
        c.record("event", event, null);
    }

    /** the configuration itself */
    public static void a(bg settings, Map data) {
        if (settings != null) {
            c.record("config", settings.reportSuite, data);
        }
    }
}

/*
 * Stand-in for the mobile analytics SDK's tracking calls. Analytics is not rebuilt here and
 * nothing is sent anywhere: each hit is kept in a local queue, which a flush empties.
 */
package com.adobe.mobile;

import android.location.Location;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c {

    private static final List<Map<String, Object>> queue = new ArrayList<>();

    private c() {
    }

    static synchronized void record(String type, String name, Map<?, ?> data) {
        if (aq.config != null && !aq.config.h) {
            return;
        }
        Map<String, Object> hit = new HashMap<>();
        hit.put("type", type);
        hit.put("name", name);
        if (data != null) {
            for (Map.Entry<?, ?> e : data.entrySet()) {
                hit.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        queue.add(hit);
    }

    /** action */
    public static void a(String action, Map data) {
        record("action", action, data);
    }

    /** action with context data */
    public static void a(String action, p data) {
        record("action", action, data);
    }

    /** location */
    public static void a(Location location, Map data) {
        Map<String, Object> hit = new HashMap<>();
        if (data != null) {
            hit.putAll(data);
        }
        hit.put("lat", location.getLatitude());
        hit.put("lon", location.getLongitude());
        record("location", location.getProvider(), hit);
    }

    /** lifetime value increase */
    public static void a(BigDecimal amount, Map data) {
        record("value", String.valueOf(amount), data);
    }

    /** state */
    public static void b(String state, Map data) {
        record("state", state, data);
    }

    /** link */
    public static void c(String link, Map data) {
        record("link", link, data);
    }

    /** timed event */
    public static void d(String event, Map data) {
        record("timed", event, data);
    }

    /** hits waiting in the queue */
    public static synchronized int c() {
        return queue.size();
    }

    /** sends the queue: there is no remote end, so the hits are dropped */
    public static synchronized void e() {
        queue.clear();
    }
}

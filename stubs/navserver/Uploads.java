/*
 * Stand-in for the navigation server: what the client uploads. analytics-events: it
 * keeps the analytics events of each query, and answers the analytics config that a query asks
 * for with a priority for each event category asked about (CATEGORIES).
 * qalog-upload: it keeps each QA log, joined from its chunks under the log id that the first
 * chunk is given.
 */
package navserver;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Uploads {

    /** Seconds an event may wait for its upload, the oldest age kept, and the largest upload. */
    static final long MAX_HOLD_TIME_S = 60;
    static final long MAX_DATA_AGE_S = 7 * 24 * 3600;
    static final long MAX_REQUEST_SIZE = 32 * 1024;

    /** Category asked about, the config that answers it, its priority, then its other values. */
    static final Object[][] CATEGORIES = {
        {"gold-category", "gold-events-config", 1},
        {"poi-category", "poi-events-config", 2},
        {"route-tracking-category", "route-tracking-config", 3},
        {"gps-probes-category", "gps-probes-config", 4, "sample-rate", 1},
        {"wifi-probes-category", "wifi-probes-config", 4, "max-speed", 40, "collection-interval", 30,
                "minimum-distance-delta", 25, "max-horizontal-uncertainty", 80},
        {"feedback-category", "feedback-config", 1},
        {"app-errors-category", "app-errors-config", 3},
        {"extpoi-category", "extpoi-event-config", 2},
        {"nav-invocation-category", "nav-invocation-config", 3},
        {"coupons-category", "coupon-events-config", 3},
    };

    private static final AtomicLong NEXT_LOG = new AtomicLong(1);

    /** The analytics-event elements received, in order. */
    public final List<Element> events = new CopyOnWriteArrayList<>();
    /** The QA logs received, by log id. */
    public final Map<String, ByteArrayOutputStream> qalogs = new ConcurrentHashMap<>();

    Element analyticsEvents(Element q) {
        events.addAll(q.all("analytics-event"));
        Element r = new Element("analytics-events-reply");
        Element wanted = q.find("event-categories");
        if (wanted != null) {
            Element config = r.add(new Element("analytics-config").uint("max-hold-time", MAX_HOLD_TIME_S)
                    .uint("max-data-age", MAX_DATA_AGE_S).uint("max-request-size", MAX_REQUEST_SIZE));
            for (Object[] c : CATEGORIES) {
                if (wanted.child((String) c[0]) != null) {
                    Element e = config.add(new Element((String) c[1]).uint("priority", (Integer) c[2]));
                    for (int i = 3; i < c.length; i += 2) {
                        e.uint((String) c[i], (Integer) c[i + 1]);
                    }
                }
            }
        }
        return r;
    }

    Element qalogUpload(Element q) {
        String id = q.has("log-id") && !q.text("log-id").isEmpty() ? q.text("log-id")
                : "qalog-" + NEXT_LOG.getAndIncrement();
        ByteArrayOutputStream log = qalogs.computeIfAbsent(id, k -> new ByteArrayOutputStream());
        byte[] data = q.attributes.get("data");
        if (data != null) {
            synchronized (log) {
                log.write(data, 0, data.length);
            }
        }
        return new Element("qalog-upload-reply").text("log-id", id);
    }
}

/*
 * Stand-in for the navigation server (issue 14): the server messages. It holds a small list (a
 * message of the day and a push notification) and answers message-status and message from the
 * query's own fields: a message is pending while it is newer than the query's ts and its id is not
 * among the query's message-ids (the ones the client already has).
 */
package navserver;

import java.util.HashSet;
import java.util.Set;

final class Messages {

    /** Seconds since 1970, UTC, when the list's messages were posted. */
    static final long POSTED = 1767225600L;

    /** 1980-01-06, UTC, in seconds since 1970. */
    static final long GPS_EPOCH = 315964800L;

    /** type, id, title, text */
    private static final String[][] HELD = {
        {"motd", "motd-1", "Road works on Main Street", "Expect delays on Main Street downtown this week."},
        {"push_notification", "pn-1", "Two for one at the Blue Plate Diner", "Show this message at the counter."},
    };

    private Messages() {
    }

    private static Set<String> known(Element q) {
        Set<String> ids = new HashSet<>();
        for (Element m : q.all("message-id")) {
            ids.add(m.text("id"));
        }
        return ids;
    }

    static Element status(Element q) {
        Element r = new Element("message-status-reply");
        if (POSTED > q.number("ts", 0)) {
            Set<String> known = known(q);
            for (String[] m : HELD) {
                if (!known.contains(m[1])) {
                    r.add("pending");
                    break;
                }
            }
        }
        return r;
    }

    static Element messages(Element q) {
        long ts = q.number("ts", 0);
        Element r = new Element("message-reply").int64("ts", Math.max(ts, POSTED));
        if (POSTED > ts) {
            for (String[] m : HELD) {
                Element message = r.add(new Element("message").text("type", m[0]).text("id", m[1]).text("title", m[2])
                        .text("language", q.has("language") ? q.text("language") : "").text("accept-text", "")
                        .text("center-text", "").text("decline-text", ""));
                message.add("formatted-text").add(new Element("text").text("data", m[3]));
                // shown from its posting for 30 days (GPS seconds), once a day
                long active = POSTED - GPS_EPOCH;
                message.add(new Element("message-nag").uint("active-date", active).uint("expire-date", active + 30 * 86400)
                        .text("freq-units", "day").uint("freq-count", 1).text("expire-units", "day").uint("expire-count", 30));
            }
        }
        return r;
    }
}

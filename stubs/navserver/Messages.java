/*
 * Stand-in for the navigation server: the server messages. It holds a small list (a
 * message of the day, two push notifications, the terms (EULA) and an upgrade) and answers
 * message-status and message from the query's own fields: a message is pending while it is newer
 * than the query's ts and its id is not among the query's message-ids (the ones the client already
 * has). A message with a file carries its url: the file, held here too, is served over HTTP on
 * this machine's loopback address (a free port, from the first message reply on).
 */
package navserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

final class Messages {

    /** Seconds since 1970, UTC, when the list's messages were posted. */
    static final long POSTED = 1767225600L;

    /** 1980-01-06, UTC, in seconds since 1970. */
    static final long GPS_EPOCH = 315964800L;

    /** type, id, title, text, and the path of its file (null for none) */
    private static final String[][] HELD = {
        {"motd", "motd-1", "Road works on Main Street", "Expect delays on Main Street downtown this week.", null},
        {"push_notification", "pn-1", "Two for one at the Blue Plate Diner", "Show this message at the counter.", null},
        {"push_notification", "pn-2", "Free refills at Harbor Coffee House", "Every cup refilled free until noon.", null},
        {"eula", "eula-1", "Terms and conditions", "Use the directions with care and obey the road signs.", null},
        {"auto_upgrade", "upgrade-1", "New version", "Version 10.5.4.0 is ready to install.", "/upgrade/Navigator_10.5.4.0.apk"},
    };

    /** The content of the files that the messages name, by path. */
    private static final String[][] FILES = {
        {"/upgrade/Navigator_10.5.4.0.apk", "Navigator upgrade package 10.5.4.0\n"},
    };

    private static HttpServer http;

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
                if (m[4] != null) {
                    message.add(new Element("url").text("value", url(m[4])));
                }
                // shown from its posting for 30 days (GPS seconds), once a day
                long active = POSTED - GPS_EPOCH;
                message.add(new Element("message-nag").uint("active-date", active).uint("expire-date", active + 30 * 86400)
                        .text("freq-units", "day").uint("freq-count", 1).text("expire-units", "day").uint("expire-count", 30));
            }
        }
        return r;
    }

    /** The file's URL on the HTTP server, which starts on the loopback address at the first call. */
    static synchronized String url(String path) {
        try {
            if (http == null) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                http.createContext("/", exchange -> {
                    byte[] body = file(exchange.getRequestURI().getPath());
                    // a resumed download asks for the bytes from an offset on (Range: bytes=N-)
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    int from = range == null || body == null ? 0 : Math.min(body.length,
                            Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
                    exchange.sendResponseHeaders(body == null ? 404 : from > 0 ? 206 : 200,
                            body == null ? -1 : body.length - from == 0 ? -1 : body.length - from);
                    try (OutputStream out = exchange.getResponseBody()) {
                        if (body != null) {
                            out.write(body, from, body.length - from);
                        }
                    }
                });
                http.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException("no HTTP server for the message files", e);
        }
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + path;
    }

    private static byte[] file(String path) {
        for (String[] f : FILES) {
            if (f[0].equals(path)) {
                return f[1].getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}

/*
 * Stand-in for the navigation server: answers one decoded query document
 * (<query><NAME-query .../></query>) with a reply document (<reply><NAME-reply .../></reply>) or a
 * server error document (<error code=".." description=".."/>), from the query's own fields, the
 * place list, and the profile values and synced places of its credential. auth and license always
 * refuse: the licence and subscription checks stay in force.
 */
package navserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QueryHandler {

    /** Metres around the query's point that a search covers. */
    static final double SEARCH_RADIUS_M = 50000;
    /** Farther than this from every place, a point has no address. */
    static final double REVERSE_GEOCODE_RADIUS_M = 25000;
    /** Travel speed of the computed routes by the route style's vehicle type, metres a second. */
    static final Map<String, Float> ROUTE_SPEED_MPS = Map.of("car", 13.4f, "truck", 11.2f, "bicycle", 4.5f, "pedestrian", 1.4f);

    private final Map<String, String> profile = new ConcurrentHashMap<>();
    /** The places that this credential's clients synced. */
    private final PlaceSync places = new PlaceSync();
    /** The analytics events and QA logs that this client uploaded. */
    public final Uploads uploads = new Uploads();

    public QueryHandler() {
        profile.put("privacy", "ask");
    }

    /** An error document, which the client reports as a server error with this code. */
    public static Element error(int code, String description) {
        return new Element("error").text("code", String.valueOf(code)).text("description", description);
    }

    public Element answer(String name, Element doc) {
        Element q = doc.child(name + "-query");
        if (!"query".equals(doc.name) || q == null) {
            return error(4001, "expected <query><" + name + "-query/></query>");
        }
        Element reply = new Element("reply");
        Element r;
        switch (name) {
            case "search":
            case "proxpoi":
                r = search(name, q);
                break;
            case "geocode":
                r = geocode(q);
                break;
            case "reverse-geocode":
                r = reverseGeocode(q);
                break;
            case "nav":
                r = nav(q);
                break;
            case "auth":
                r = auth(q);
                break;
            case "license":
                r = license(q);
                break;
            case "profile":
                r = profile(q);
                break;
            case "message":
                r = Messages.messages(q);
                break;
            case "message-status":
                r = Messages.status(q);
                break;
            case "sync-places-status":
                r = places.status(q);
                break;
            case "sync-places":
                r = places.reply(q);
                break;
            case "ers":
                r = Roadside.reply(q);
                break;
            case "analytics-events":
                r = uploads.analyticsEvents(q);
                break;
            case "qalog-upload":
                r = uploads.qalogUpload(q);
                break;
            default:
                r = new Element(name + "-reply");
        }
        if (r.name.equals("error")) {
            return r;
        }
        reply.add(r);
        return reply;
    }

    // ---- search, suggestions, proxpoi

    /** Degrees a unit of a packed GPS fix (gps element, "packed": time, lat, lon as 4-byte ints...). */
    static final double GPS_UNIT = 5.36441803e-06;

    /** The coordinates that an element holds: lat/lon, a packed gps fix, or a child's; null if none. */
    static double[] coords(Element e) {
        if (e == null) {
            return null;
        }
        if (e.has("lat") && e.has("lon")) {
            return new double[] {e.coordinate("lat", Double.NaN), e.coordinate("lon", Double.NaN)};
        }
        byte[] packed = e.attributes.get("packed");
        if (e.name.equals("gps") && packed != null && packed.length >= 12) {
            return new double[] {readInt(packed, 4) * GPS_UNIT, readInt(packed, 8) * GPS_UNIT};
        }
        for (Element c : e.children) {
            double[] found = coords(c);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int readInt(byte[] b, int p) {
        return ((b[p] & 0xff) << 24) | ((b[p + 1] & 0xff) << 16) | ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
    }

    /** The query's point: from its position (any variant) or the middle of its box; NaN when absent. */
    static double[] point(Element q) {
        double[] at = coords(q.child("position"));
        if (at != null) {
            return at;
        }
        Element box = q.child("box");
        if (box != null && box.children.size() == 2) {
            double[] a = coords(box.children.get(0));
            double[] b = coords(box.children.get(1));
            if (a != null && b != null) {
                return new double[] {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
            }
        }
        return new double[] {Double.NaN, Double.NaN};
    }

    private Element search(String name, Element q) {
        String text = null;
        String category = null;
        String theaterId = null;
        String style = "";
        Element filter = q.child("search-filter");
        if (filter != null) {
            for (Element f : filter.children) {
                if (f.name.equals("result-style")) {
                    style = f.text("key");
                } else if (f.name.equals("pair")) {
                    String key = f.text("key");
                    String value = f.text("value");
                    if ("category".equals(key)) {
                        category = value;
                    } else if ("search-result-id".equals(key) && value != null && value.startsWith("category=")) {
                        category = value.substring("category=".length());
                    } else if ("search-result-id".equals(key) && value != null) {
                        category = SearchQueries.categoryOf(value);
                    } else if ("name".equals(key) || "text".equals(key) || "keyword".equals(key)) {
                        text = value;
                    } else if ("theater-id".equals(key)) {
                        theaterId = value;
                    }
                } else if (f.name.equals("search-filter")) {
                    for (Element p : f.all("pair")) {
                        if ("search-result-id".equals(p.text("key")) && p.text("value").startsWith("category=")) {
                            category = p.text("value").substring("category=".length());
                        }
                    }
                }
            }
        }
        category = SearchQueries.category(style, category);
        text = SearchQueries.text(q, text);
        String scheme = q.has("scheme") ? q.text("scheme").toLowerCase(Locale.US) : "";
        double[] at = point(q);
        Element r = new Element(name + "-reply");
        if ("list-interest-suggest".equals(style)) {
            return SearchQueries.categoryLists(r);
        }
        if ("add-interest-suggest".equals(style)) {
            return SearchQueries.categoryMatches(r, text == null ? "" : text);
        }
        if (scheme.contains("weather")) {
            return weather(r, at);
        }
        int start = 0;
        int size = 10;
        Element iter = q.child("iter-command");
        if (iter != null) {
            size = (int) Math.max(1, iter.number("number", 10));
            String state = iter.has("state") ? iter.text("state") : "";
            int previous = state.startsWith("offset=") ? Integer.parseInt(state.substring(7)) : 0;
            if ("next".equals(iter.text("command"))) {
                start = previous + size;
            } else if ("prev".equals(iter.text("command"))) {
                start = Math.max(0, previous - size);
            }
        }
        if (scheme.startsWith("event")) {
            return Events.reply(r, q, scheme, at, start, size);
        }
        if (scheme.equals("d")) {
            return Incidents.reply(r, q, start, size);
        }
        if (category == null && (scheme.contains("movie") || scheme.contains("theater"))) {
            category = "ABE";
        } else if (category == null && (scheme.contains("fuel") || scheme.contains("gas"))) {
            category = "ACC";
        }
        Places.Movie movie = SearchQueries.movieNamed(text);
        boolean related = q.child("want-related-search") != null;
        List<Places.Place> found = Places.search(movie == null ? text : null, category, at[0], at[1], SEARCH_RADIUS_M);
        if ("movie-list".equals(style)) {
            found = SearchQueries.movies(r, filter, found, related);
        } else if (movie != null || theaterId != null) {
            found = SearchQueries.showings(r, movie, theaterId, found);
        }
        int end = Math.min(found.size(), start + size);
        boolean suggest = style != null && style.contains("suggest");
        for (int i = start; i < end; i++) {
            Places.Place p = found.get(i);
            float distance = Double.isNaN(at[0]) ? 0f : (float) Places.distance(at[0], at[1], p.lat, p.lon);
            if (suggest) {
                Element m = r.add(new Element("suggest-match").float32("distance", distance)
                        .text("line1", p.name).text("line2", p.freeform()).text("line3", "")
                        .text("match-type", "poi"));
                Element sf = m.add("search-filter");
                sf.add(new Element("pair").text("key", "name").text("value", p.name));
                sf.add(new Element("result-style").text("key", "single-search"));
            } else {
                Element m = r.add(new Element("proxmatch").float32("distance", distance));
                placeElement(m, p);
                PlaceContent.add(m, p);
                if (related && p.detail("theater-id") != null) {
                    SearchQueries.related(m, p.name, "theater-id", p.detail("theater-id"));
                }
                if ((movie != null || theaterId != null) && p.detail("showtimes") != null) {
                    SearchQueries.showtimes(m.child("place"), p);
                }
            }
        }
        r.add(new Element("iter-result").text("state", "offset=" + start));
        return r;
    }

    static void placeElement(Element parent, Places.Place p) {
        Element place = parent.add(new Element("place").text("name", p.name));
        place.add(location(p));
        place.add(new Element("category").text("code", p.categoryCode).text("name", p.categoryName));
        place.add(new Element("phone").text("kind", "national").text("country", "1")
                .text("area", p.phone.substring(0, 3)).text("number", p.phone.substring(3)));
        for (String d : p.details) {
            int eq = d.indexOf('=');
            place.add(new Element("pair").text("key", d.substring(0, eq)).text("value", d.substring(eq + 1)));
        }
        SearchQueries.fuel(place, p);
    }

    static Element location(Places.Place p) {
        Element loc = new Element("location").text("name", p.name).text("type", "address")
                .text("sa", houseNumber(p.street)).text("street", p.street).text("str", streetName(p.street))
                .text("xstr", "").text("city", p.city).text("county", "").text("state", p.state)
                .text("postal", p.postal).text("country", p.country).text("airport", "");
        loc.add(point(p.lat, p.lon));
        Element compact = loc.add(new Element("compact-address"));
        compact.add(new Element("address-line").text("text", p.street));
        compact.add(new Element("address-line").text("text", p.city + ", " + p.state + " " + p.postal));
        return loc;
    }

    static Element point(double lat, double lon) {
        return new Element("point").float64("lat", lat).float64("lon", lon);
    }

    /** "120 Orchard Street" gives "120" (the address's sa, the street's number). */
    static String houseNumber(String street) {
        return street.replaceFirst("\\s.*", "");
    }

    /** "120 Orchard Street" gives "Orchard Street". */
    static String streetName(String street) {
        return street.replaceFirst("^\\d+\\s+", "");
    }

    /** The weather of the station nearest the point (the first without a point), none beyond the search radius. */
    private Element weather(Element r, double[] at) {
        Places.Weather w = Places.WEATHER.get(0);
        for (Places.Weather s : Places.WEATHER) {
            if (!Double.isNaN(at[0]) && Places.distance(at[0], at[1], s.lat, s.lon) < Places.distance(at[0], at[1], w.lat, w.lon)) {
                w = s;
            }
        }
        if (!Double.isNaN(at[0]) && Places.distance(at[0], at[1], w.lat, w.lon) > SEARCH_RADIUS_M) {
            return r; // no station near that point
        }
        Element m = r.add(new Element("proxmatch").float32("distance",
                Double.isNaN(at[0]) ? 0f : (float) Places.distance(at[0], at[1], w.lat, w.lon)));
        Element place = m.add(new Element("place").text("name", w.name + " weather station"));
        Element loc = place.add(new Element("location").text("name", w.name).text("type", "latlon"));
        loc.add(point(w.lat, w.lon));
        place.add(new Element("weather-conditions-summary").float32("temperature", w.temperature)
                .text("condition", w.condition).uint("condition-code", w.conditionCode)
                .float32("max-temp-24hr", w.max24h).float32("min-temp-24hr", w.min24h).text("utc-offset", w.utcOffset));
        return r;
    }

    // ---- geocode, reverse geocode

    private Element geocode(Element q) {
        Element address = q.child("address");
        StringBuilder text = new StringBuilder();
        if (address != null) {
            for (String key : new String[] {"freeform", "sa", "str", "city", "state", "postal"}) {
                if (address.has(key)) {
                    text.append(address.text(key)).append(' ');
                }
            }
        }
        double[] at = point(q);
        List<Places.Place> found = text.toString().trim().isEmpty() ? new ArrayList<Places.Place>()
                : Places.search(text.toString(), null, at[0], at[1], Double.MAX_VALUE);
        Element slice = q.child("sliceres");
        int start = slice == null ? 0 : (int) Math.max(0, slice.number("start", 0));
        int end = Math.min(found.size(), slice == null || slice.number("end", 0) <= start ? start + 10 : (int) slice.number("end", 0));
        start = Math.min(start, end);
        Element r = new Element("geocode-reply");
        r.add(new Element("sliceres").uint("start", start).uint("end", end).uint("total", found.size()));
        for (int i = start; i < end; i++) {
            Places.Place p = found.get(i);
            Element m = r.add(new Element("locmatch").text("name", p.name));
            m.add(new Element("address").text("type", "street").text("sa", houseNumber(p.street)).text("str", streetName(p.street))
                    .text("city", p.city).text("county", "").text("state", p.state).text("postal", p.postal)
                    .text("country", p.country).text("airport", "").text("freeform", p.freeform()).text("xstr", ""));
            m.add(point(p.lat, p.lon));
        }
        return r;
    }

    private Element reverseGeocode(Element q) {
        double[] at = point(q);
        Element r = new Element("reverse-geocode-reply");
        if (Double.isNaN(at[0])) {
            return error(4002, "reverse-geocode needs a position");
        }
        Places.Place p = Places.nearest(at[0], at[1]);
        if (Places.distance(at[0], at[1], p.lat, p.lon) <= REVERSE_GEOCODE_RADIUS_M) {
            // the asked point, with the nearest listed address
            Element loc = location(p).text("name", "");
            loc.children.clear();
            loc.add(point(at[0], at[1]));
            r.add(loc);
        }
        return r;
    }

    // ---- route

    private Element nav(Element q) {
        double[] from = coords(q.child("origin"));
        double[] to = coords(q.child("destination"));
        if (from == null || to == null || Double.isNaN(from[0]) || Double.isNaN(to[0])) {
            return new Element("nav-reply").add(new Element("route-error").text("type", from == null ? "bad-origin" : "bad-destination"));
        }
        // Two straight legs: along the origin's meridian to the destination's latitude, then
        // along that parallel to the destination (one leg when they share a meridian or parallel).
        List<double[]> points = new ArrayList<>();
        points.add(from);
        double[] corner = {to[0], from[1]};
        if (Places.distance(from[0], from[1], corner[0], corner[1]) > 1 && Places.distance(corner[0], corner[1], to[0], to[1]) > 1) {
            points.add(corner);
        }
        points.add(to);
        Element style = q.find("route-style");
        float speed = ROUTE_SPEED_MPS.getOrDefault(style != null && style.has("vehicle-type") ? style.text("vehicle-type") : "car", ROUTE_SPEED_MPS.get("car"));
        Element r = new Element("nav-reply");
        String routeId = String.format(Locale.US, "route:%.5f,%.5f:%.5f,%.5f", from[0], from[1], to[0], to[1]);
        r.bytes("route-id", routeId.getBytes(StandardCharsets.US_ASCII));
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            total += Places.distance(points.get(i)[0], points.get(i)[1], points.get(i + 1)[0], points.get(i + 1)[1]);
        }
        r.add(new Element("route-summary").uint("distance", Math.round(total))
                .uint("travel-time", Math.round(total / speed)).text("via", roadAt(points.get(0), points.get(1))));
        Element extents = r.add("route-extents").add("box");
        extents.add(point(Math.min(from[0], to[0]), Math.min(from[1], to[1])));
        extents.add(point(Math.max(from[0], to[0]), Math.max(from[1], to[1])));
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i);
            double[] b = points.get(i + 1);
            boolean lastLeg = i + 2 == points.size();
            double heading = Places.bearing(a[0], a[1], b[0], b[1]);
            String command = "DT.";
            String turnRoad = "";
            if (!lastLeg) {
                double[] c = points.get(i + 2);
                double turn = (Places.bearing(b[0], b[1], c[0], c[1]) - heading + 540) % 360 - 180;
                command = Math.abs(turn) < 30 ? "CO." : (turn > 0 ? "TR.R" : "TR.L");
                turnRoad = roadAt(b, c);
            }
            float length = (float) Places.distance(a[0], a[1], b[0], b[1]);
            Element m = r.add(new Element("nav-maneuver").text("command", command)
                    .float32("current-heading", (float) heading).float32("distance", length)
                    .float32("max-instruction-distance", Math.min(length, 800f)).float32("speed", speed)
                    .bytes("polyline", polyline(a, b)));
            m.add(point(b[0], b[1]));
            m.add(new Element("current-roadinfo").text("primary", roadAt(a, b)));
            m.add(new Element("turn-roadinfo").text("primary", turnRoad));
        }
        return r;
    }

    /** The street of the listed place nearest the middle of a leg. */
    static String roadAt(double[] a, double[] b) {
        return streetName(Places.nearest((a[0] + b[0]) / 2, (a[1] + b[1]) / 2).street);
    }

    /**
     * A polyline as Polyline2 decodes it: the first point as two 4-byte ints (degrees times
     * 186413.51), then 4-byte deltas, then a trailer byte whose high nibble is the width (4).
     */
    static byte[] polyline(double[]... pts) {
        byte[] out = new byte[8 * pts.length + 1];
        int lat0 = 0;
        int lon0 = 0;
        for (int i = 0; i < pts.length; i++) {
            int lat = (int) Math.round(pts[i][0] * 186413.51);
            int lon = (int) Math.round(pts[i][1] * 186413.51);
            putInt(out, 8 * i, i == 0 ? lat : lat - lat0);
            putInt(out, 8 * i + 4, i == 0 ? lon : lon - lon0);
            lat0 = lat;
            lon0 = lon;
        }
        out[out.length - 1] = 0x40;
        return out;
    }

    private static void putInt(byte[] b, int p, int v) {
        b[p] = (byte) (v >>> 24);
        b[p + 1] = (byte) (v >>> 16);
        b[p + 2] = (byte) (v >>> 8);
        b[p + 3] = (byte) v;
    }

    // ---- licence and account: always refused

    private Element auth(Element q) {
        // status-code 0 would grant; the stand-in never does, and lists no feature
        return new Element("auth-reply").uint("status-code", 1)
                .text("transactionid", q.has("transactionid") ? q.text("transactionid") : "");
    }

    private Element license(Element q) {
        Element request = q.child("request");
        Element r = new Element("license-reply");
        Element response = r.add(new Element("response").text("requestid", request != null && request.has("requestid") ? request.text("requestid") : ""));
        Element lr = request == null ? null : request.child("license-request");
        Element licenseResponse = response.add(new Element("license-response")
                .text("transactionid", lr != null && lr.has("transactionid") ? lr.text("transactionid") : ""));
        licenseResponse.add(error(-1, "licence refused"));
        return r;
    }

    // ---- profile and the plain replies

    private Element profile(Element q) {
        Element set = q.child("set-value");
        if (set != null) {
            for (Element p : set.all("pair")) {
                profile.put(p.text("key"), p.text("value"));
            }
        }
        Element r = new Element("profile-reply");
        Element get = q.child("get-value");
        if (get != null) {
            Element out = r.add("get-value");
            for (Element p : get.all("pair")) {
                String key = p.text("key");
                out.add(new Element("pair").text("key", key).text("value", profile.getOrDefault(key, "")));
            }
        }
        return r;
    }

}

/*
 * Stand-in for the navigation server: the events that it holds at places of Places
 * (name, venue, day and time, category, kid-friendly), and the proxpoi replies to the search kit's
 * event searches, from the events within the search radius of the query's position, of the
 * categories ("event-type"; "All" for any) and rating ("KidFriendly") asked, that start within
 * the query's start-time..end-time (GPS seconds; a single instant asks for the day from it).
 * Scheme "event" (EventSummarySearchRequest) gets a proxmatch-summary for each category and day;
 * with "proxmatch" (EventSearchRequest) and scheme "event-venue" (VenueSearchRequest, of a
 * "postal-code-or-city" and "venue-id" when asked) each venue is a proxmatch, its place carrying
 * its events.
 */
package navserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Events {

    /** The town's offset from UTC, in which the events' days and times are given. */
    static final ZoneOffset ZONE = ZoneOffset.ofHours(-7);

    public static final class Event {
        public final String name;
        public final Places.Place venue;
        /** Days from today (the town's) and the local time that it starts, and its length. */
        final int days;
        final LocalTime at;
        final int minutes;
        public final String categoryCode;
        public final String categoryName;
        final boolean kidFriendly;

        Event(String name, String venue, int days, String at, int minutes, String categoryCode, String categoryName,
                boolean kidFriendly) {
            this.name = name;
            this.venue = Places.ALL.stream().filter(p -> p.name.equals(venue)).findFirst().get();
            this.days = days;
            this.at = LocalTime.parse(at);
            this.minutes = minutes;
            this.categoryCode = categoryCode;
            this.categoryName = categoryName;
            this.kidFriendly = kidFriendly;
        }

        /** The start of its day, local midnight, in GPS seconds. */
        long day() {
            return LocalDate.now(ZONE).plusDays(days).atStartOfDay().toEpochSecond(ZONE) - Incidents.GPS_EPOCH_S;
        }

        long start() {
            return day() + at.toSecondOfDay();
        }
    }

    public static final List<Event> ALL = List.of(
            new Event("Creek Path Summer Concert", "Riverside Park", 1, "19:00", 120, "CON", "Concerts", true),
            new Event("Children's Story Hour", "Millbrook Public Library", 1, "10:00", 60, "FAM", "Family", true),
            new Event("Jazz at the Blue Plate", "Blue Plate Diner", 2, "20:30", 90, "CON", "Concerts", false),
            new Event("Millbrook Harvest Fair", "Riverside Park", 20, "09:00", 480, "FES", "Festivals", true));

    private Events() {
    }

    /** The events that the query asks for, by day, then category, then start. */
    static Element reply(Element r, Element q, String scheme, double[] at, int start, int size) {
        Map<String, List<String>> asked = new HashMap<>();
        Element filter = q.child("search-filter");
        for (Element p : filter == null ? new ArrayList<Element>() : filter.all("pair")) {
            asked.computeIfAbsent(p.text("key"), k -> new ArrayList<>()).add(p.text("value"));
        }
        List<String> types = asked.getOrDefault("event-type", List.of("All"));
        long from = Long.parseLong(asked.getOrDefault("start-time", List.of(String.valueOf(Long.MIN_VALUE))).get(0));
        long to = Long.parseLong(asked.getOrDefault("end-time", List.of(String.valueOf(Long.MAX_VALUE))).get(0));
        to = to <= from ? from + 86400 - 1 : to;
        String where = asked.containsKey("postal-code-or-city") ? asked.get("postal-code-or-city").get(0) : null;
        String venueId = asked.containsKey("venue-id") ? asked.get("venue-id").get(0) : null;
        List<Event> found = new ArrayList<>();
        for (Event e : ALL) {
            if ((types.contains("All") || types.contains(e.categoryCode)) && e.start() >= from && e.start() <= to
                    && (e.kidFriendly || !asked.getOrDefault("rating", List.of()).contains("KidFriendly"))
                    && !Double.isNaN(at[0]) && Places.distance(at[0], at[1], e.venue.lat, e.venue.lon) <= QueryHandler.SEARCH_RADIUS_M
                    && (where == null || where.isEmpty() || where.equalsIgnoreCase(e.venue.city) || where.equals(e.venue.postal))
                    && (venueId == null || venueId.equals(e.venue.name))) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingLong(Event::day).thenComparing(e -> e.categoryCode).thenComparingLong(Event::start));
        String offset = String.valueOf(ZONE.getTotalSeconds());
        if (scheme.equals("event") && !asked.containsKey("proxmatch")) {
            Map<String, List<Event>> summaries = new LinkedHashMap<>();
            for (Event e : found) {
                summaries.computeIfAbsent(e.categoryCode + " " + e.day(), k -> new ArrayList<>()).add(e);
            }
            summaries.values().stream().skip(start).limit(size).forEach(s -> {
                Element summary = r.add(new Element("proxmatch-summary").text("type", "event")
                        .uint("count", s.size()).uint("time", s.get(0).day()).text("utc-offset", offset));
                // EventParser reads each of these values where a child of its name marks it.
                List.of("count", "time", "utc-offset").forEach(summary::add);
                summary.add(new Element("category").text("code", s.get(0).categoryCode).text("name", s.get(0).categoryName));
            });
        } else {
            Map<Places.Place, List<Event>> venues = new LinkedHashMap<>();
            found.stream().sorted(Comparator.comparingDouble(e -> Places.distance(at[0], at[1], e.venue.lat, e.venue.lon)))
                    .forEach(e -> venues.computeIfAbsent(e.venue, k -> new ArrayList<>()).add(e));
            venues.entrySet().stream().skip(start).limit(size).forEach(v -> {
                Places.Place p = v.getKey();
                Element m = r.add(new Element("proxmatch").float32("distance", (float) Places.distance(at[0], at[1], p.lat, p.lon)));
                QueryHandler.placeElement(m, p);
                Element place = m.child("place");
                place.add(new Element("pair").text("key", "venue-id").text("value", p.name));
                for (Event e : v.getValue()) {
                    Element event = place.add("event");
                    event.add(new Element("event-content").text("name", e.name).text("type", "event"))
                            .add(new Element("category").text("code", e.categoryCode).text("name", e.categoryName));
                    event.add(new Element("event-performance").uint("start-time", e.start())
                            .uint("end-time", e.start() + e.minutes * 60L).text("utc-offset", offset));
                }
            });
        }
        r.add(new Element("iter-result").text("state", "offset=" + start));
        return r;
    }
}

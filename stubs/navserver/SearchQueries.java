/*
 * Stand-in for the navigation server: the search answers that the search, movie and
 * fuel screens ask beyond a text or category match: the category that a result style names, the
 * category lists that it holds (the category screen's "list-interest-suggest"), the category
 * that a quick search's or listed category's search-result-id names by its codes, the fuel
 * prices of a listed gas station as fuel-product elements, the categories whose name holds a typed
 * text, the movies of a movie list, and the showings that a movie's or a theatre's related search
 * names.
 */
package navserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchQueries {

    /**
     * The category lists: a list's name, then its categories as "name=code:search codes", where
     * code is the places' category code and the search codes are those that a search-result-id
     * may name ("type=category|name=..|code=XCF,..").
     */
    static final String[][] CATEGORIES = {
        {"Essentials", "Gas Stations=ACC:XCF", "Libraries=LIB:XLIB"},
        {"Food & More", "Coffee Shops=AEE:XEABM", "Restaurants & Bars=AE:XE"},
        {"Things to Do", "Movie Theaters=ABE:movie", "Parks=PARK:XBL"},
        {"Shopping", "Wireless Stores=B0051:vzw-store"},
    };

    private SearchQueries() {
    }

    /**
     * The places' category code of a search-result-id that names its category by codes (the first
     * code named when no listed category has it), or null when it names none.
     */
    static String categoryOf(String searchResultId) {
        int at = searchResultId.indexOf("code=");
        if (at < 0) {
            return null;
        }
        String[] named = searchResultId.substring(at + 5).split("[,|]");
        for (String code : named) {
            for (String[] list : CATEGORIES) {
                for (int i = 1; i < list.length; i++) {
                    String[] codes = list[i].substring(list[i].indexOf('=') + 1).split(":");
                    if (codes[0].equals(code) || codes[1].equals(code)) {
                        return codes[0];
                    }
                }
            }
        }
        return named[0];
    }

    /** The category lists as suggest-list elements, each category a suggest-match that searches it. */
    static Element categoryLists(Element reply) {
        for (String[] list : CATEGORIES) {
            Element l = reply.add(new Element("suggest-list").text("name", list[0]));
            for (int i = 1; i < list.length; i++) {
                l.add(categoryMatch(list[0], list[i]));
            }
        }
        return reply;
    }

    /** The categories whose name holds the text (the category search's "add-interest-suggest"). */
    static Element categoryMatches(Element reply, String text) {
        for (String[] list : CATEGORIES) {
            for (int i = 1; i < list.length; i++) {
                if (list[i].substring(0, list[i].indexOf('=')).toLowerCase(Locale.US).contains(text.trim().toLowerCase(Locale.US))) {
                    reply.add(categoryMatch(list[0], list[i]));
                }
            }
        }
        return reply;
    }

    /** A category of a list as a suggest-match that searches it. */
    private static Element categoryMatch(String listName, String category) {
        String name = category.substring(0, category.indexOf('='));
        String[] codes = category.substring(name.length() + 1).split(":");
        Element m = new Element("suggest-match").float32("distance", 0f).text("line1", name)
                .text("line2", listName).text("line3", "").text("match-type", "category");
        m.add(new Element("pair").text("key", "icon-id").text("value", codes[0]));
        Element sf = m.add("search-filter");
        sf.add(new Element("pair").text("key", "search-result-id")
                .text("value", "type=category|name=" + name + "|code=" + codes[1]));
        sf.add(new Element("result-style").text("key", "interest"));
        return m;
    }

    /** The category code that a result style asks for (movie theatres), or the given one. */
    static String category(String style, String category) {
        if (category == null && style != null && style.startsWith("movie")) {
            return "ABE";
        }
        return category;
    }

    /** The text of a search's address (a geocode from the search screen), or the given text. */
    static String text(Element q, String text) {
        Element address = q.child("address");
        if (text != null || address == null) {
            return text;
        }
        StringBuilder s = new StringBuilder();
        for (String key : new String[] {"freeform", "sa", "str", "city", "state", "postal"}) {
            if (address.has(key)) {
                s.append(address.text(key)).append(' ');
            }
        }
        return s.toString().trim();
    }

    /** A gas station's fuel prices (its "regular", "premium" and "diesel" details) under its place. */
    static void fuel(Element place, Places.Place p) {
        for (String d : p.details) {
            String type = d.substring(0, d.indexOf('='));
            if (type.equals("regular") || type.equals("premium") || type.equals("diesel")) {
                Element product = place.add(new Element("fuel-product").text("units", "gallon"));
                product.add(new Element("price").float64("value", Double.parseDouble(d.substring(type.length() + 1)))
                        .text("currency", "USD"));
                String name = Character.toUpperCase(type.charAt(0)) + type.substring(1);
                product.add(new Element("fuel-type").text("product-name", name).text("code", type.substring(0, 1).toUpperCase())
                        .text("type-name", name));
            }
        }
    }

    /**
     * A movie list ("movie-list" result style): the movies that the theatres found show, of the
     * showing asked ("NowInTheater": released; "OpeningThisWeek": opening within 7 days;
     * "ComingSoon": later) and genre ("All" or its code), as proxmatch-content elements, most stars
     * first for "MostPopular" and nearest release first otherwise, each with the related search that
     * names it when the query wants related searches. Gives the theatres that show them.
     */
    static List<Places.Place> movies(Element reply, Element filter, List<Places.Place> theatres, boolean related) {
        Map<String, String> asked = new HashMap<>();
        for (Element p : filter == null ? new ArrayList<Element>() : filter.all("pair")) {
            asked.put(p.text("key"), p.text("value"));
        }
        String showing = asked.getOrDefault("showing", "NowInTheater");
        String genre = asked.getOrDefault("genre", "All");
        List<Places.Movie> found = new ArrayList<>();
        List<Places.Place> showingAt = new ArrayList<>();
        for (Places.Movie m : Places.MOVIES) {
            boolean when = showing.equals("ComingSoon") ? m.releaseDays >= 7
                    : showing.equals("OpeningThisWeek") ? m.releaseDays >= 0 && m.releaseDays < 7 : m.releaseDays <= 0;
            List<Places.Place> at = new ArrayList<>();
            for (Places.Place t : theatres) {
                if (List.of(m.theatres).contains(t.name)) {
                    at.add(t);
                }
            }
            if (when && (genre.equals("All") || genre.equals(m.genre)) && !at.isEmpty()) {
                found.add(m);
                showingAt.addAll(at);
            }
        }
        found.sort("MostPopular".equals(asked.get("sort-by")) ? Comparator.comparingInt(m -> -m.stars)
                : Comparator.comparingInt(m -> Math.abs(m.releaseDays)));
        for (Places.Movie m : found) {
            Element c = movieContent(reply, m);
            if (related) {
                related(c, m.title, "name", m.title);
            }
        }
        List<Places.Place> shown = new ArrayList<>(theatres);
        shown.retainAll(showingAt);
        return shown;
    }

    /** A movie as the reply's proxmatch-content. */
    private static Element movieContent(Element reply, Places.Movie m) {
        Element c = reply.add("proxmatch-content");
        c.add(eventContent(m));
        return c;
    }

    /** A movie's event-content: its title, id, length, genre, actors, rating and release day. */
    private static Element eventContent(Places.Movie m) {
        Element e = new Element("event-content").text("name", m.title).text("type", "movie");
        e.add(new Element("pair").text("key", "movie-id").text("value", m.id));
        e.add(new Element("pair").text("key", "duration").text("value", String.valueOf(m.minutes)));
        e.add(new Element("pair").text("key", "genre").text("value", m.genre));
        e.add(new Element("pair").text("key", "actors").text("value", m.actors));
        e.add(new Element("rating").uint("star", m.stars).text("mpaa", m.mpaa));
        LocalDate release = LocalDate.now().plusDays(m.releaseDays);
        e.add(new Element("fixed-date").text("type", "release").uint("day", release.getDayOfMonth())
                .uint("month", release.getMonthValue()).uint("year", release.getYear()));
        return e;
    }

    /** A related search of a match, line1 its name: the movie-theater search that names it by key=value. */
    static void related(Element match, String line1, String key, String value) {
        Element sf = match.add(new Element("related-search").text("line1", line1)).add("search-filter");
        sf.add(new Element("pair").text("key", key).text("value", value));
        sf.add(new Element("result-style").text("key", "movie-theater"));
    }

    /** The movie whose title the text is, or null. */
    static Places.Movie movieNamed(String text) {
        for (Places.Movie m : Places.MOVIES) {
            if (m.title.equalsIgnoreCase(text == null ? "" : text.trim())) {
                return m;
            }
        }
        return null;
    }

    /**
     * The showings that a search names: a movie's (the theatres found that show it, under a
     * "movie-showing" proxmatch-summary and the movie's proxmatch-content) or a theatre's by its
     * theater-id (that theatre alone).
     */
    static List<Places.Place> showings(Element reply, Places.Movie movie, String theaterId, List<Places.Place> found) {
        List<Places.Place> shown = new ArrayList<>();
        for (Places.Place t : found) {
            if (movie != null ? List.of(movie.theatres).contains(t.name) : theaterId.equals(t.detail("theater-id"))) {
                shown.add(t);
            }
        }
        if (movie != null) {
            reply.add(new Element("proxmatch-summary").text("type", "movie-showing"));
            movieContent(reply, movie);
        }
        return shown;
    }

    /**
     * A theatre's movies showing today as place events, each performance at one of the theatre's
     * showtimes (its "showtimes" detail, local times of the town, UTC-7), running the movie's length.
     */
    static void showtimes(Element place, Places.Place theatre) {
        LocalDate today = LocalDate.now(Events.ZONE);
        for (Places.Movie m : Places.MOVIES) {
            if (m.releaseDays <= 0 && List.of(m.theatres).contains(theatre.name)) {
                Element event = place.add("event");
                event.add(eventContent(m));
                for (String time : theatre.detail("showtimes").split(" ")) {
                    long start = today.atTime(LocalTime.parse(time)).toEpochSecond(Events.ZONE) - Incidents.GPS_EPOCH_S;
                    event.add(new Element("event-performance").uint("start-time", start).uint("end-time", start + 60L * m.minutes)
                            .text("utc-offset", String.valueOf(Events.ZONE.getTotalSeconds())));
                }
            }
        }
    }
}

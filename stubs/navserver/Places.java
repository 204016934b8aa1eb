/*
 * Stand-in for the navigation server: the small place list that the stand-in answers
 * searches, geocodes and reverse geocodes from (a made-up town), the movies that its theatres show,
 * with the distance and bearing arithmetic on it.
 */
package navserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class Places {

    public static final double EARTH_RADIUS_M = 6371000.0;

    /** One named place. */
    public static final class Place {
        public final String name;
        public final String street;
        public final String city;
        public final String state;
        public final String postal;
        public final String country;
        public final double lat;
        public final double lon;
        public final String categoryCode;
        public final String categoryName;
        public final String phone;
        /** key=value details: fuel prices, showtimes... */
        public final String[] details;

        Place(String name, String street, String city, String state, String postal, double lat, double lon,
                String categoryCode, String categoryName, String phone, String... details) {
            this.name = name;
            this.street = street;
            this.city = city;
            this.state = state;
            this.postal = postal;
            this.country = "USA";
            this.lat = lat;
            this.lon = lon;
            this.categoryCode = categoryCode;
            this.categoryName = categoryName;
            this.phone = phone;
            this.details = details;
        }

        public String freeform() {
            return street + ", " + city + ", " + state + " " + postal;
        }

        /** The value of a key=value detail, or null. */
        public String detail(String key) {
            for (String d : details) {
                if (d.startsWith(key + "=")) {
                    return d.substring(key.length() + 1);
                }
            }
            return null;
        }

        /** True when every word of the text is found in the name, category or address. */
        public boolean matches(String text) {
            String hay = (name + " " + categoryName + " " + categoryCode + " " + freeform()).toLowerCase(Locale.US);
            for (String w : text.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Current weather at a station. */
    public static final class Weather {
        public final String name;
        public final double lat;
        public final double lon;
        public final float temperature;
        public final String condition;
        public final int conditionCode;
        public final float max24h;
        public final float min24h;
        public final String utcOffset = "-7";

        Weather(String name, double lat, double lon, float temperature, String condition, int conditionCode,
                float max24h, float min24h) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.temperature = temperature;
            this.condition = condition;
            this.conditionCode = conditionCode;
            this.max24h = max24h;
            this.min24h = min24h;
        }
    }

    /** A film, with the theatres (by name) that show it or will. */
    public static final class Movie {
        public final String id;
        public final String title;
        public final String mpaa;
        /** Review stars out of 10 (0: no review). */
        public final int stars;
        public final int minutes;
        /** The genre code that a movie search's "genre" names. */
        public final String genre;
        /** Names separated by "|". */
        public final String actors;
        /** Days from today to its release (negative: released). */
        public final int releaseDays;
        public final String[] theatres;

        Movie(String id, String title, String mpaa, int stars, int minutes, String genre, String actors,
                int releaseDays, String... theatres) {
            this.id = id;
            this.title = title;
            this.mpaa = mpaa;
            this.stars = stars;
            this.minutes = minutes;
            this.genre = genre;
            this.actors = actors;
            this.releaseDays = releaseDays;
            this.theatres = theatres;
        }
    }

    public static final List<Place> ALL = new ArrayList<>();
    /** The movies that the theatres among the places show, now or soon. */
    public static final List<Movie> MOVIES = new ArrayList<>();
    /** The weather stations, each answering for the area around it. */
    public static final List<Weather> WEATHER = new ArrayList<>();

    static {
        WEATHER.add(new Weather("Millbrook", 40.0150, -105.2705, 18.5f, "Partly cloudy", 3, 22f, 9f));
        WEATHER.add(new Weather("Ridge Pass", 40.0600, -105.5800, -2.0f, "Snow", 16, 1f, -8f));
        ALL.add(new Place("Orchard Street Theatre", "120 Orchard Street", "Millbrook", "CO", "80301",
                40.0176, -105.2797, "ABE", "Movie Theaters", "3035550110",
                "theater-id=t201", "showtimes=14:00 16:30 19:00 21:30", "screens=6"));
        ALL.add(new Place("Mesa Cinema 8", "2500 Table Mesa Drive", "Millbrook", "CO", "80305",
                39.9870, -105.2510, "ABE", "Movie Theaters", "3035550190",
                "theater-id=t202", "showtimes=13:30 16:00 18:45 21:15", "screens=8"));
        MOVIES.add(new Movie("m101", "The Lighthouse Keeper", "PG-13", 8, 118, "GDR", "Ana Ruiz|Tom Hale", -21,
                "Orchard Street Theatre", "Mesa Cinema 8"));
        MOVIES.add(new Movie("m102", "Canyon Run", "PG", 6, 97, "GAA", "Lee Park|Sam Ortiz", -5, "Mesa Cinema 8"));
        MOVIES.add(new Movie("m103", "Winter Orchard", "G", 7, 105, "GFA", "June Moss", 3, "Orchard Street Theatre"));
        MOVIES.add(new Movie("m104", "Far Signal", "PG-13", 0, 124, "GHS", "Rita Cole|Ben Ash", 40, "Mesa Cinema 8"));
        ALL.add(new Place("Millbrook Fuel Stop", "45 Canyon Road", "Millbrook", "CO", "80302",
                40.0112, -105.2605, "ACC", "Gas Stations", "3035550120",
                "regular=3.29", "premium=3.79", "diesel=3.89"));
        ALL.add(new Place("Baseline Gas & Go", "2600 Baseline Road", "Millbrook", "CO", "80305",
                40.0035, -105.2520, "ACC", "Gas Stations", "3035550180",
                "regular=3.19", "premium=3.69", "diesel=3.79"));
        ALL.add(new Place("Harbor Coffee House", "8 Pearl Street", "Millbrook", "CO", "80302",
                40.0182, -105.2762, "AEE", "Coffee", "3035550130"));
        ALL.add(new Place("Blue Plate Diner", "210 Main Street", "Millbrook", "CO", "80301",
                40.0159, -105.2831, "AE", "Restaurants", "3035550140"));
        ALL.add(new Place("Millbrook Public Library", "1001 Arapahoe Avenue", "Millbrook", "CO", "80302",
                40.0134, -105.2767, "LIB", "Libraries", "3035550150"));
        ALL.add(new Place("Millbrook Wireless Store", "1800 Broadway", "Millbrook", "CO", "80302",
                40.0205, -105.2786, "B0051", "Wireless Stores", "3035550160"));
        ALL.add(new Place("Riverside Park", "3000 Creek Path", "Millbrook", "CO", "80301",
                40.0109, -105.2520, "PARK", "Parks", "3035550170"));
        ALL.add(new Place("Creekside Meadow", "3300 Creek Path", "Millbrook", "CO", "80301",
                40.0110, -105.2490, "PARK", "Parks", "3035550210"));
        ALL.add(new Place("Foothills Hardware", "4800 Diagonal Highway", "Millbrook", "CO", "80301",
                40.0400, -105.2400, "HWD", "Hardware Stores", "3035550220"));
        ALL.add(new Place("Hilltop Observatory", "900 Summit Drive", "Millbrook", "CO", "80302",
                40.0480, -105.2320, "OBS", "Observatories", "3035550230"));
    }

    private Places() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing in degrees, 0 north, clockwise. */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Places that match the text (all places when it is empty) and the category code (any when
     * null), within radius metres of the point when a point is given (NaN: no point), nearest
     * first.
     */
    public static List<Place> search(String text, String category, double lat, double lon, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : ALL) {
            boolean textOk = text == null || text.trim().isEmpty() || p.matches(text);
            boolean categoryOk = category == null || p.categoryCode.equalsIgnoreCase(category);
            boolean regionOk = Double.isNaN(lat) || distance(lat, lon, p.lat, p.lon) <= radius;
            if (textOk && categoryOk && regionOk) {
                found.add(p);
            }
        }
        if (!Double.isNaN(lat)) {
            found.sort(Comparator.comparingDouble(p -> distance(lat, lon, p.lat, p.lon)));
        }
        return found;
    }

    /** The place nearest the point. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : ALL) {
            if (best == null || distance(lat, lon, p.lat, p.lon) < distance(lat, lon, best.lat, best.lon)) {
                best = p;
            }
        }
        return best;
    }
}

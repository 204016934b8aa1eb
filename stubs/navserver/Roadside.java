/*
 * Stand-in for the navigation server: the roadside assistance query ("ers"). It holds
 * the service areas, each with its contact, and answers the area that covers the query's GPS fix.
 */
package navserver;

public final class Roadside {

    /** A service area: the contact's name and number for the fixes within radius metres of its centre. */
    static final class Area {
        final String name;
        final double lat;
        final double lon;
        final double radius;
        final String number;

        Area(String name, double lat, double lon, double radius, String number) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.radius = radius;
            this.number = number;
        }
    }

    static final Area[] AREAS = {
        new Area("Millbrook Roadside Service", 40.0150, -105.2705, 20000, "3035550190"),
        new Area("Plains Motor Club", 40.4233, -104.7091, 30000, "9705550191"),
    };

    private Roadside() {
    }

    /** The contact of the nearest area that covers the fix; an error without a fix or outside every area. */
    static Element reply(Element q) {
        double[] at = QueryHandler.coords(q.child("gps"));
        if (at == null) {
            return QueryHandler.error(4002, "no position in the roadside request");
        }
        Area found = null;
        for (Area a : AREAS) {
            double d = Places.distance(at[0], at[1], a.lat, a.lon);
            if (d <= a.radius && (found == null || d < Places.distance(at[0], at[1], found.lat, found.lon))) {
                found = a;
            }
        }
        if (found == null) {
            return QueryHandler.error(4004, "no roadside service at this position");
        }
        Element r = new Element("ers-reply");
        r.add(new Element("ers-contact").text("name", found.name))
                .add(new Element("phone").text("kind", "national").text("number", found.number));
        return r;
    }
}

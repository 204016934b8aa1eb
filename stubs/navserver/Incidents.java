/*
 * Stand-in for the navigation server: the traffic incidents it holds, near the places
 * of Places, and the proxpoi reply to the client's traffic-incident search (scheme "d", in a box):
 * a proxmatch for each incident in the box, its place carrying a traffic-incident element.
 */
package navserver;

import java.util.Arrays;
import java.util.List;

public final class Incidents {

    /** Seconds from 1970 to the GPS epoch (1980-01-06), in which the incident times are given. */
    static final long GPS_EPOCH_S = 315964800L;

    public static final class Incident {
        public final Places.Place at;
        public final String road;
        public final String description;
        final int type;
        final int criticality;
        /** Began this many minutes ago; cleared this many minutes from now. */
        final int beganMinutes;
        final int clearsMinutes;

        Incident(String road, String description, double lat, double lon, int type, int criticality,
                int beganMinutes, int clearsMinutes) {
            this.at = new Places.Place(road, road, "Millbrook", "CO", "80302", lat, lon, "TRF", "Traffic", "");
            this.road = road;
            this.description = description;
            this.type = type;
            this.criticality = criticality;
            this.beganMinutes = beganMinutes;
            this.clearsMinutes = clearsMinutes;
        }
    }

    public static final List<Incident> ALL = Arrays.asList(
            new Incident("Broadway", "right lane closed for road works", 40.0165, -105.2720, 2, 2, 90, 240),
            new Incident("Canyon Road", "accident, both lanes blocked", 40.0138, -105.2690, 1, 3, 20, 60));

    private Incidents() {
    }

    /** The incidents inside the query's box (two points, any two opposite corners). */
    static Element reply(Element r, Element q, int start, int size) {
        Element box = q.child("box");
        double[] a = box == null || box.children.size() != 2 ? null : QueryHandler.coords(box.children.get(0));
        double[] b = box == null || box.children.size() != 2 ? null : QueryHandler.coords(box.children.get(1));
        double[] mid = QueryHandler.point(q);
        long now = System.currentTimeMillis() / 1000 - GPS_EPOCH_S;
        int n = 0;
        for (Incident i : ALL) {
            if (a == null || b == null || Math.min(a[0], b[0]) > i.at.lat || Math.max(a[0], b[0]) < i.at.lat
                    || Math.min(a[1], b[1]) > i.at.lon || Math.max(a[1], b[1]) < i.at.lon || n++ < start || n > start + size) {
                continue;
            }
            Element m = r.add(new Element("proxmatch").float32("distance",
                    (float) Places.distance(mid[0], mid[1], i.at.lat, i.at.lon)));
            Element place = m.add(new Element("place").text("name", i.road));
            place.add(QueryHandler.location(i.at));
            place.add(new Element("traffic-incident").uint("type", i.type).uint("criticality", i.criticality)
                    .text("utc-offset", "0").uint("entry-time", now - i.beganMinutes * 60L)
                    .uint("start-time", now - i.beganMinutes * 60L).uint("end-time", now + i.clearsMinutes * 60L)
                    .text("road", i.road).text("description", i.description));
        }
        r.add(new Element("iter-result").text("state", "offset=" + start));
        return r;
    }
}

/*
 * Adapts a NavigationSession to the RouteInformation interface. Most getters read straight from
 * the session's settings object. Traffic events come from the session's location object and are
 * wrapped as TrafficEvent. getRouteTrafficSegment runs the polyline through
 * splitPolylineByTraffic, which inserts points where each congestion event starts and ends and
 * records colored end marks. buildTrafficSegments then cuts those points into RouteTrafficSegment
 * pieces. The maneuver-list methods pair each maneuver with the events that start inside its
 * distance span, and the two guidance texts are built on first use and kept in fields.
 */
package analytics;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.CardinalDirection;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.ColorSegment$COLORS;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteTrafficSegment;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.route.RouteInformation.RouteProperty;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Holds no route data of its own: every answer is read from the wrapped session on each call,
 * except the two cached guidance strings.
 */
public class RouteInformationImpl implements RouteInformation {
    /**
     * Session every getter reads from; the constructor dereferences it at once, so it must not be
     * null there.
     */
    private NavigationSession result;
    /**
     * Settings object captured once at construction; only getStartupCardinalDirection reads it,
     * while the other methods call result.getSettings() again each time.
     */
    private DataAccessor route;

    /**
     * Lazily filled by getInitialGuidanceText; a null or blank value is rebuilt on the next call.
     */
    private String initialGuidanceText;
    private String startupGuidanceText;

    public NavigationSession getResult() {
        return result;
    }

    /**
     * Calls result.getSettings() immediately, so a null session fails here rather than in a later
     * getter.
     */
    public RouteInformationImpl(final NavigationSession result) {
        this.result = result;
        route = result.getSettings();
    }

    /**
     * Walks the maneuvers from the end of the route and returns the index of the
     * first one at which the accumulated distance reaches the remaining distance.
     */
    private int findIndexByDistance(final double routeRemain) {
        int cnt = result.getSettings().getManeuverCount();
        MapSettings5 maneuver;
        double distance = 0;
        // Goes backward so the sum is the distance from the route end up to and including maneuver
        // j; for example, with lengths 300, 200, 100 at indices 0 to 2 and routeRemain 250, index
        // 2 gives 100 and index 1 gives 300, so 1 is returned.
        for (int j = cnt - 1; j >= 0; j--) {
            maneuver = result.getSettings().getManeuver(j);
            if (maneuver != null) {
                // getLatitude() is added as the maneuver's length, the same value
                // eventsForManeuver uses as the width of its range.
                distance += maneuver.getLatitude();
                if (distance >= routeRemain) {
                    return j;
                }
            }
        }
        // Reached when the maneuvers together are shorter than routeRemain or none exist;
        // getUpcomingManeuverList turns this into index 0.
        return -1;
    }

    /**
     * Maps a traffic severity level to a route color.
     */
    private static ColorSegment$COLORS colorForSeverity(final int severity) {
        // Any severity other than 1 or 2 falls through the default branch and stays GREEN, so for
        // example 3 or -1 gives GREEN.
        ColorSegment$COLORS color = ColorSegment$COLORS.GREEN;
        switch (severity) {
            case 0:
                color = ColorSegment$COLORS.GREEN;
                break;
            case 1:
                color = ColorSegment$COLORS.YELLOW;
                break;
            case 2:
                color = ColorSegment$COLORS.RED;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * Each ColorSegment end index counts the points up to and including that segment's last point,
     * as splitPolylineByTraffic records it. Consecutive pieces therefore share their boundary
     * point: ends 3 and 7 give a first piece of indices 0 to 2 and a second of indices 2 to 6.
     */
    private List buildTrafficSegments(final List latlons, final List routeColorSegments) {
        List routeTrafficSegments = null;

        // Returns null, not an empty list, when either input is null or empty.
        if (latlons != null && !latlons.isEmpty() && routeColorSegments != null
                && !routeColorSegments.isEmpty()) {
            routeTrafficSegments = new ArrayList();
            ColorSegment prevSegment = null;
            Coordinates[] segCoords;

            for (Iterator it = routeColorSegments.iterator(); it.hasNext();) {
                ColorSegment colorSegment = (ColorSegment) (it.next());
                int k = colorSegment.getEndPointIndex();
                if (prevSegment != null) {
                    // For a later segment the piece holds the points after the previous end plus
                    // that previous end point, hence the extra one.
                    k = colorSegment.getEndPointIndex() - prevSegment.getEndPointIndex() + 1;
                }
                segCoords = new Coordinates[k];
                k = 0;
                // The previous end index is a count, so minus one is the array position of the
                // shared boundary point.
                int j = (prevSegment == null) ? 0 : prevSegment.getEndPointIndex() - 1;
                while (j < colorSegment.getEndPointIndex()) {
                    segCoords[k] = (Coordinates) (latlons.get(j));
                    j++;
                    k++;
                }
                routeTrafficSegments.add(new RouteTrafficSegment(segCoords, colorSegment));
                prevSegment = colorSegment;
            }
        }
        return routeTrafficSegments;
    }

    /**
     * Collects the events whose start falls in the half-open range from getHeading() up to
     * getHeading() plus getLatitude(). An event starting exactly at the range's end belongs to the
     * next maneuver, not this one.
     */
    private List eventsForManeuver(final MapSettings5 maneuver, final List allEvents) {
        List events = new ArrayList();
        for (int kk = 0; kk < allEvents.size(); kk++) {
            TrafficEvent item = (TrafficEvent) allEvents.get(kk);
            // Events are kept in the order of allEvents; one event can match several maneuvers
            // only if their ranges overlap.
            if (item.getStartFromTrip() >= maneuver.getHeading()
                    && item.getStartFromTrip() < (maneuver.getHeading() + maneuver.getLatitude())) {
                events.add(item);
            }
        }
        return events;
    }

    /**
     * transfer TrafficAdaptor[] to List<TrafficEvent>
     */
    private List toTrafficEvents(final TrafficAdaptor[] result) {
        ArrayList events = new ArrayList();
        // A null array yields an empty list, so callers can always iterate the result.
        if (result != null) {
            for (TrafficAdaptor trafficAdaptor : result) {
                TrafficEvent event = new TrafficEvent(trafficAdaptor);
                events.add(event);
            }
        }
        return events;
    }

    /**
     * Splits the polyline at the start and end of every congestion event, filling
     * points with the resulting coordinates and color_segments with the end index
     * and color of each segment.
     */
    public static void splitPolylineByTraffic(final List events,
                                              final Coordinates[] p,
                                              final List points,
                                              final List color_segments) {

        // Removes repeated coordinates and keeps first-seen order, so no edge of zero length
        // reaches the ratio divisions below.
        Coordinates[] polyline = deduplicateCoordinates(p);

        int index = 0;
        // Index of the polyline vertex already copied into points and whose outgoing edge length
        // is already counted; checking it prevents adding the vertex twice or counting its edge
        // twice when a scan resumes there.
        int lastCreate_smooth = -1;
        int allPointsNum = polyline.length;

        // accumulatedEndDistance is the trip distance at vertex i and accumulatedLengthAll the
        // distance at vertex i plus one, so the current edge spans the two.
        double accumulatedLengthAll = 0;
        double accumulatedEndDistance = 0;

        // Both output lists are required; color_segments is never cleared, so new marks are
        // appended after any already present.
        if ((points == null) || (color_segments == null)) {
            return;
        }
        // Each color mark stores points.size() right after its closing point is added, so it
        // counts the points of every stretch up to its end.
        points.clear();

        int evtCount = events.size();
        TrafficEvent event;

        // Events are taken in list order and the scan resumes at index without rewinding, so each
        // event is searched for only from the vertex where the previous one ended.
        for (int evtIndex = 0; evtIndex < evtCount; evtIndex++) {
            event = (TrafficEvent) events.get(evtIndex);
            // Only congestion events split the line; other event types leave the polyline
            // untouched.
            if ((event != null) && (event.getType() != TrafficEvent.TYPE_CONGESTION)) {
                continue;
            }
            int eventSeverity = event.getSeverity();
            double startDisFromTrip = event.getStartFromTrip();
            double endDisFromTrip = startDisFromTrip + event.getLength();

            int i = index;
            while (i + 1 < allPointsNum) {
                // Vertex i is copied only once across events.
                if (i != lastCreate_smooth) {
                    Coordinates mCrd = polyline[i];
                    points.add(new Coordinates(mCrd.getLatitude(), mCrd.getLongitude()));
                }
                double disTmp = GeoMath.distanceAndBearing(polyline[i].getLatitude(),
                        polyline[i].getLongitude(), polyline[i + 1].getLatitude(), polyline[i + 1]
                                .getLongitude(), null);

                // Distances advance only the first time edge i is visited; on a resumed edge they
                // already hold the values for that edge.
                if (i != lastCreate_smooth) {
                    accumulatedEndDistance = accumulatedLengthAll;
                    accumulatedLengthAll += disTmp;
                }

                // The start lies strictly inside edge i, so a new point is interpolated there and
                // the stretch before it is closed as GREEN.
                if (startDisFromTrip < disTmp + accumulatedEndDistance) {
                    // Linear interpolation in latitude and longitude; for an edge running from
                    // trip distance 100 to 150 and a start at 120, ratio is 0.4 and the point sits
                    // 40 percent along the edge.
                    double ratio = (startDisFromTrip - accumulatedEndDistance) / disTmp;
                    double latDis = polyline[i + 1].getLatitude() - polyline[i].getLatitude();
                    double lngDis = polyline[i + 1].getLongitude() - polyline[i].getLongitude();

                    double newPointLat = latDis * ratio + polyline[i].getLatitude();
                    double newPointLng = lngDis * ratio + polyline[i].getLongitude();
                    points.add(new Coordinates(newPointLat, newPointLng));
                    color_segments.add(new ColorSegment(points.size(),
                            ColorSegment$COLORS.GREEN.ordinal()));

                    // Start and end both lie inside this edge, so the colored stretch is just the
                    // two interpolated points.
                    if (endDisFromTrip < disTmp + accumulatedEndDistance) {
                        double ratio2 = (endDisFromTrip - accumulatedEndDistance) / disTmp;

                        latDis = polyline[i + 1].getLatitude() - polyline[i].getLatitude();
                        lngDis = polyline[i + 1].getLongitude() - polyline[i].getLongitude();

                        newPointLat = latDis * ratio2 + polyline[i].getLatitude();
                        newPointLng = lngDis * ratio2 + polyline[i].getLongitude();

                        points.add(new Coordinates(newPointLat, newPointLng));
                        color_segments.add(new ColorSegment(points.size(),
                                colorForSeverity(eventSeverity).ordinal()));
                        // The scan stays on edge i with i unchanged, so the next event or the
                        // final copy loop resumes here without re-adding vertex i.
                        lastCreate_smooth = i;

                        break;
                    } else if (endDisFromTrip > disTmp + accumulatedEndDistance) {
                        // The end lies beyond this edge: the following vertices are copied one by
                        // one until the edge containing the end is found.
                        int j = i + 1;

                        for (; j + 1 < allPointsNum; j++) {
                            Coordinates mCrd = polyline[j];
                            points.add(new Coordinates(mCrd.getLatitude(), mCrd.getLongitude()));

                            double disTmp2 = GeoMath.distanceAndBearing(polyline[j].getLatitude(),
                                    polyline[j].getLongitude(), polyline[j + 1].getLatitude(),
                                    polyline[j + 1].getLongitude(), null);

                            // Inside the loop accumulatedLengthAll is the trip distance at vertex
                            // j, so ratio3 measures along edge j.
                            if (endDisFromTrip < disTmp2 + accumulatedLengthAll) {
                                double ratio3 = (endDisFromTrip - accumulatedLengthAll)
                                        / disTmp2;
                                latDis = polyline[j + 1].getLatitude() - polyline[j].getLatitude();
                                lngDis = polyline[j + 1].getLongitude() - polyline[j].getLongitude();

                                newPointLat = latDis * ratio3 + polyline[j].getLatitude();
                                newPointLng = lngDis * ratio3 + polyline[j].getLongitude();

                                points.add(new Coordinates(newPointLat, newPointLng));
                                color_segments.add(new ColorSegment(points.size(),
                                        colorForSeverity(eventSeverity).ordinal()));
                                accumulatedEndDistance = accumulatedLengthAll;
                                accumulatedLengthAll += disTmp2;
                                lastCreate_smooth = j;
                                break;
                            } else if (disTmp2 + accumulatedLengthAll == endDisFromTrip) {
                                // point insert
                                mCrd = polyline[j + 1];
                                // The end falls exactly on vertex j plus one, so that vertex
                                // itself closes the colored stretch.
                                points.add(new Coordinates(mCrd.getLatitude(), mCrd.getLongitude()));
                                color_segments.add(new ColorSegment(points.size(),
                                        colorForSeverity(eventSeverity).ordinal()));
                                accumulatedEndDistance = accumulatedLengthAll + disTmp2;
                                accumulatedLengthAll = accumulatedEndDistance + disTmp2;
                                // The scan moves past the vertex just added, which is marked in
                                // lastCreate_smooth so it is not copied again.
                                j++;
                                lastCreate_smooth = j;
                                break;
                            }

                            // The end is not on edge j, so the distances move on by one edge
                            // before the next vertex is tried.
                            accumulatedEndDistance = accumulatedLengthAll;
                            accumulatedLengthAll += disTmp2;
                            lastCreate_smooth = j;
                        }

                        // The outer scan for this event ends; index picks up at the vertex where
                        // the colored stretch stopped.
                        i = j;
                        break;
                    } else if (endDisFromTrip == disTmp + accumulatedEndDistance) {
                        // point insert
                        Coordinates mCrd = polyline[i + 1];
                        // The end falls exactly on vertex i plus one, which closes the colored
                        // stretch without interpolation.
                        points.add(new Coordinates(mCrd.getLatitude(), mCrd.getLongitude()));
                        color_segments.add(new ColorSegment(points.size(),
                                colorForSeverity(eventSeverity).ordinal()));
                        lastCreate_smooth = i + 1;
                        i++;
                        accumulatedEndDistance = accumulatedLengthAll;
                        accumulatedLengthAll += disTmp;
                        break;
                    }

                } else if (startDisFromTrip == disTmp + accumulatedEndDistance) {
                    // point insert
                    points.add(new Coordinates(polyline[i + 1].getLatitude(), polyline[i + 1]
                            .getLongitude()));
                    // The start falls exactly on vertex i plus one, so that vertex closes the
                    // GREEN stretch and the scan moves to the next edge.
                    color_segments.add(new ColorSegment(points.size(), ColorSegment$COLORS.GREEN
                            .ordinal()));
                    lastCreate_smooth = i + 1;

                    i++;
                    accumulatedEndDistance = accumulatedLengthAll;
                    accumulatedLengthAll += disTmp;
                } else {
                    // This edge lies wholly before the event start, so only the vertex copied
                    // above is kept.
                    i++;
                }
            }
            // Saves the position for the next event; if the line ran out, the scan stops at the
            // last vertex.
            index = i;
        }

        // Copies the vertices left after the last event, skipping the one already copied.
        for (int k = index; k < allPointsNum; k++) {
            if (k != lastCreate_smooth) {
                Coordinates mCrd = polyline[k];
                points.add(new Coordinates(mCrd.getLatitude(), mCrd.getLongitude()));
            }

        }

        // set the last flag.
        ColorSegment mm = new ColorSegment(points.size(), ColorSegment$COLORS.GREEN.ordinal());
        // The final mark closes everything after the last event as GREEN and always ends at the
        // total point count.
        color_segments.add(mm);
    }

    /**
     * A maneuver is named when it has a label that is not a "NC." label.
     */
    /** Whether the route was requested with guidance info, so its maneuvers carry guidance status. */
    private boolean usesGuidanceManeuvers() {
        // Only a MapSession carries a request profile; any other session, a missing profile or a
        // missing parameter store gives false.
        NavRequest request = result instanceof MapSession ? ((MapSession) result).getProfile() : null;
        return request != null && request.getParamStore() != null
                && request.getParamStore().getBoolean(ParamStore.GUIDANCE_INFO);
    }

    /**
     * A null maneuver or a null label gives false.
     */
    private boolean isNamedManeuver(final MapSettings5 maneuver) {

        if (maneuver != null
                && maneuver.getLabel() != null
                && !maneuver.getLabel().startsWith("NC.")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Equality comes from Coordinates.equals and hashCode, so only coordinates equal by that test
     * are merged; the cast is valid because toArray fills the typed array it is given.
     */
    private static Coordinates[] deduplicateCoordinates(final com.evridor.common.data.Coordinates[] in) {
        Set out = new LinkedHashSet();
        for (int i = 0; i < in.length; i++) {
            out.add(in[i]);
        }
        return (Coordinates[])out.toArray(new Coordinates[out.size()]);
    }

    /**
     * Builds the box from the first two legs' coordinates taken as corners, padded by a tenth of
     * the span on each side. Fewer than two legs gives null.
     */
    @Override
    public BoundingBox getBoundingBox() {
        BoundingBox box = null;
        if (result.getSettings().getLegs().length >= 2) {
            double sw_lat = Math.min(result.getSettings().getLegs()[0].getLatitude(),
                    result.getSettings().getLegs()[1].getLatitude());
            double ne_lat = Math.max(result.getSettings().getLegs()[0].getLatitude(),
                    result.getSettings().getLegs()[1].getLatitude());
            double sw_lng = Math.min(result.getSettings().getLegs()[0].getLongitude(),
                    result.getSettings().getLegs()[1].getLongitude());
            double ne_lng = Math.max(result.getSettings().getLegs()[0].getLongitude(),
                    result.getSettings().getLegs()[1].getLongitude());

            // A longitude span over 180 degrees is read as a box that wraps across the 180 degree
            // meridian.
            double boxspan = ne_lng - sw_lng;
            if (boxspan > 180) {
                // handle case where box crosses 180 deg longitude
                double west = ne_lng - 180;
                double east = sw_lng + 180;
                boxspan = east - west;
                // For example, corners at longitudes -170 and 170 give west -10, east 10 and span
                // 20, so sw_lng becomes 168 and ne_lng -168, leaving a box 24 degrees wide across
                // the meridian.
                sw_lng = west - boxspan / 10.0 + 180;
                ne_lng = east + boxspan / 10.0 - 180;
            } else {
                sw_lng = sw_lng - boxspan / 10.0;
                ne_lng = ne_lng + boxspan / 10.0;
            }

            // Latitude is padded without wrapping; corners at 10 and 20 become 9 and 21.
            boxspan = ne_lat - sw_lat;
            ne_lat = ne_lat + boxspan / 10.0;
            sw_lat = sw_lat - boxspan / 10.0;

            Coordinates sw = new Coordinates(sw_lat, sw_lng);
            Coordinates ne = new Coordinates(ne_lat, ne_lng);
            box = new BoundingBox(sw, ne);
        }
        return box;
    }

    @Override
    public double getDelay() {
        return result.getSettings().getDelay(0);
    }

    @Override
    public Place getDestination() {
        return new Place(result.getSettings().getDestination());
    }

    @Override
    public double getDistance() {
        return result.getSettings().getDistance();
    }

    /**
     * An empty string rather than null is returned when the route has no summary.
     */
    @Override
    public String getFirstMajorRoadPrimaryName() {
        return (result.getSettings().getRouteSummary() == null ? "" : result.getSettings()
                .getRouteSummary().getPrimary());
    }

    @Override
    public String getFirstMajorRoadSecondaryName() {
        return (result.getSettings().getRouteSummary() == null ? "" : result.getSettings()
                .getRouteSummary().getSecondary());
    }

    @Override
    public String getInitialGuidanceText() {
        // Rebuilt whenever the cached text is null or blank, so a blank result is fetched again on
        // every call.
        if (initialGuidanceText == null || initialGuidanceText.trim().length() == 0) {
            initialGuidanceText = StringUtils2.toText(StringUtils2.format(result.getSettings()
                    .getGuidanceText(-6, false)));
        }
        return initialGuidanceText;
    }

    @Override
    public Object getInternalObject() {
        return result.getSettings();
    }

    @Override
    public Coordinates getLabelPoint() {
        // The current point is copied into a new Coordinates; a missing point gives null.
        LatLon point = result.getSettings().getCurrentPoint();
        return point == null ? null : new Coordinates(point.getLatitude(),
                point.getLongitude());
    }

    @Override
    public ManeuverList getManeuverList() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "RouteInformationImpl.getManeuverList()", "");
        }
        ManeuverList maneuverList = null;

        // Returns null when there is no session or no settings; traffic is optional and a missing
        // location gives maneuvers with no events.
        if (result != null && result.getSettings() != null) {
            int maneuverCount = result.getSettings().getManeuverCount();
            Vector maneuvers = new Vector(maneuverCount);

            TrafficAdaptor[] trafficEvents = null;
            if (result.getLocation() != null) {
                // Uses getAllSegmentsFrom, whereas getTrafficEvents uses getAllSegments, so the
                // two event sets can differ.
                trafficEvents = result.getLocation().getAllSegmentsFrom(-1);
            }
            List events = toTrafficEvents(trafficEvents);

            // Null maneuvers are skipped but the index i passed to Maneuver is kept, so indices in
            // the list can have gaps.
            for (int i = 0; i < maneuverCount; i++) {
                MapSettings5 maneuverLegacy = result.getSettings().getManeuver(i);
                if (maneuverLegacy != null) {
                    ResponsePair responsePair = new ResponsePair(maneuverLegacy,
                            result.getSettings());
                    maneuvers.addElement(new Maneuver(i, eventsForManeuver(maneuverLegacy, events),
                            responsePair));
                }
            }
            if (AppConfig.isDebug) {
                LocationLogger.logApiCall((byte) 1, "RouteInformationImpl.getManeuverList()", "");
            }
            maneuverList = new ManeuverList(maneuvers, this);
        }
        return maneuverList;
    }

    @Override
    public Place getOrigin() {
        return new Place(result.getSettings().getOrigin());
    }

    @Override
    public Coordinates[] getPolyline() {
        return CoordinateArrays.toCoordinates(result.getSettings().getPolylinePoints());
    }

    @Override
    public String getRouteDescription() {
        return result.getSettings().getViaText();
    }

    @Override
    public short getRouteError() {
        return result.getSettings().getStatusCode();
    }

    @Override
    public byte[] getRouteID() {
        return result.getSettings().getRouteId();
    }

    @Override
    public Set getRouteProperties() {
        // The flags are read in this order, but the byte codes do not follow the order in which
        // the properties are added to the set below.
        boolean hov = result.getSettings().hasRouteProperty((byte) 0);
        boolean highway = result.getSettings().hasRouteProperty((byte) 2);
        boolean tollroad = result.getSettings().hasRouteProperty((byte) 1);
        boolean ferry = result.getSettings().hasRouteProperty((byte) 4);
        boolean unpaved_road = result.getSettings().hasRouteProperty((byte) 3);
        boolean congestion = result.getSettings().hasCongestion();
        boolean accident = false;
        boolean construction = false;
        boolean entering_country = false;
        boolean private_road = false;
        boolean seasonal_closure = false;
        boolean closure = false;

        // Each scan below stops as soon as both of its flags are found.
        int count = result.getSettings().getManeuverCount();
        Vector incidents;
        // check accident & construction on every maneuvers
        for (int i = 0; i < count
                && (accident == false || construction == false); i++) {
            MapSettings5 maneuver = result.getSettings().getManeuver(i);
            if (maneuver == null) {
                continue;
            }
            incidents = maneuver.getSegments();

            if (incidents != null) {
                for (int j = 0; j < incidents.size(); j++) {
                    Incident incident = (Incident) incidents.get(j);
                    int priority = incident.getPriority();
                    // Priority 1 marks an accident, and 5 or 6 mark construction; other priorities
                    // are ignored.
                    if (priority == 1) {
                        accident = true;
                    } else if (priority == 5 || priority == 6) {
                        construction = true;
                    }
                }
            }
        }

        // check entering country and private road on every maneuver
        for (int i = 0; i < count && (entering_country == false || private_road == false); i++) {
            MapSettings5 maneuver = result.getSettings().getManeuver(i);
            if (maneuver == null) {
                continue;
            }
            if (maneuver.getLabel() != null
                    && maneuver.getLabel().startsWith("EC.")) {
                entering_country = true;
            } else if (maneuver.getLabel() != null
                    && maneuver.getLabel().startsWith("NR.")) {
                private_road = true;
            }
        }
        // check closure and seasonal closure in RoadSegmentAttributes
        Vector segments = result.getSettings().getHighways();
        // The start names must match exactly, including case.
        if (segments != null && segments.size() > 0) {
            for (int i = 0; i < segments.size(); i++) {
                RoadSegmentAttributes segmentAttributes = (RoadSegmentAttributes) segments
                        .get(i);
                if ("closure".equals(segmentAttributes
                        .getStartName())) {
                    closure = true;
                }
                if ("seasonal-closure"
                        .equals(segmentAttributes.getStartName())) {
                    seasonal_closure = true;
                }
            }
        }

        // EnumSet keeps the properties in enum declaration order, whatever order they are added
        // in.
        Set retSet = EnumSet.noneOf(RouteInformation.RouteProperty.class);
        if (hov) {
            retSet.add(RouteInformation.RouteProperty.HOV);
        }
        if (highway) {
            retSet.add(RouteInformation.RouteProperty.HIGHWAY);
        }
        if (tollroad) {
            retSet.add(RouteInformation.RouteProperty.TOLL_ROAD);
        }
        if (ferry) {
            retSet.add(RouteInformation.RouteProperty.FERRY);
        }
        if (unpaved_road) {
            retSet.add(RouteInformation.RouteProperty.UNPAVED_ROAD);
        }
        if (congestion) {
            retSet.add(RouteInformation.RouteProperty.CONGESTION);
        }
        if (accident) {
            retSet.add(RouteInformation.RouteProperty.ACCIDENT);
        }
        if (construction) {
            retSet.add(RouteInformation.RouteProperty.CONSTRUCTION);
        }
        if (entering_country) {
            retSet.add(RouteInformation.RouteProperty.ENTERING_COUNTRY);
        }
        if (private_road) {
            retSet.add(RouteInformation.RouteProperty.PRIVATE_ROAD);
        }
        if (closure) {
            retSet.add(RouteInformation.RouteProperty.CLOSURE);
        }
        if (seasonal_closure) {
            retSet.add(RouteInformation.RouteProperty.SEASONAL_CLOSURE);
        }

        return retSet;
    }

    /**
     * For example, vertices A, B and C with edges of 100 each and one congestion event starting at
     * 50 with length 100 give points A, mid AB, B, mid BC and C. The marks are 2 GREEN, 4 with the
     * severity color and 5 GREEN. The pieces are then A to mid AB, mid AB through B to mid BC, and
     * mid BC to C.
     */
    @Override
    public List getRouteTrafficSegment() {
        List latlons = new ArrayList();
        List trafficRouteColorSegments = new ArrayList();

        splitPolylineByTraffic(getTrafficEvents(), getPolyline(), latlons,
                trafficRouteColorSegments);

        List routeTrafficSegments = buildTrafficSegments(latlons,
                trafficRouteColorSegments);
        return routeTrafficSegments;
    }

    @Override
    public CardinalDirection getStartupCardinalDirection() {
        // The match ignores case; a null or unrecognized direction gives UNKNOWN, since
        // equalsIgnoreCase returns false for null.
        if ("north".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.NORTH;
        else if ("northeast".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.NORTH_EAST;
        else if ("east".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.EAST;
        else if ("southeast".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.SOUTH_EAST;
        else if ("south".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.SOUTH;
        else if ("southwest".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.SOUTH_WEST;
        else if ("west".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.WEST;
        else if ("northwest".equalsIgnoreCase(route.getStartupDirection()))
            return CardinalDirection.NORTH_WEST;
        else
            return CardinalDirection.UNKNOWN;
    }

    @Override
    public String getStartupGuidanceText() {
        // Without startup guidance an empty string is returned and the cache is left alone.
        if (!result.getSettings().hasStartupGuidance()) {
            return "";
        } else {
            if (startupGuidanceText == null || startupGuidanceText.trim().length() == 0) {
                startupGuidanceText = StringUtils2.toText(StringUtils2.format(result.getSettings()
                        .getGuidanceText(-3, false)));
            }
            return startupGuidanceText;
        }
    }

    @Override
    public double getTime() {
        return result.getSettings().getTime(0);
    }

    @Override
    public String getTrafficColor() {
        return result.getSettings().getTrafficColor();
    }

    @Override
    public List getTrafficEvents() {
        TrafficAdaptor[] trafficEvents = null;

        if (result != null) {
            if (result.getLocation() != null) {
                // Events come from the location object; with no session or location the list is
                // empty, not null.
                trafficEvents = result.getLocation().getAllSegments(-1);
            }
        }
        return toTrafficEvents(trafficEvents);
    }

    @Override
    public String[] getUnsupportedLocales() {
        return result.getSettings().getVoiceKeyList();
    }

    @Override
    public ManeuverList getUpcomingManeuverList(final double d) {
        // A negative distance gives null. A distance longer than the whole route makes
        // findIndexByDistance return -1, which is clamped so that the list starts at the first
        // maneuver.
        if (d < 0) {
            return null;
        }
        int k = findIndexByDistance(d);
        if (k < 0) {
            k = 0;
        }
        int count = result.getSettings().getManeuverCount();

        // No maneuvers gives null rather than an empty list.
        if (count == 0) {
            return null;
        }

        MapSettings5 maneuverLegacy;

        Vector upcomingManeuver = new Vector();
        // Buffers maneuvers that do not qualify, so that their points are merged into the next
        // maneuver that does.
        Vector nonSGmaneuvers = new Vector();

        TrafficAdaptor[] trafficEvents = null;
        if (result.getLocation() != null) {
            trafficEvents = result.getLocation().getAllSegmentsFrom(-1);
        }
        List events = toTrafficEvents(trafficEvents);

        for (int i = k; i < count; i++) {
            maneuverLegacy = result.getSettings().getManeuver(i);
            if (maneuverLegacy == null)
                continue;

            // Until the first maneuver is accepted, the test depends on how the route was
            // requested; after that only isGuidanceManeuver decides.
            if (i == k || upcomingManeuver.isEmpty()) {
                if ((usesGuidanceManeuvers() && result.getSettings().isGuidanceManeuver(
                        maneuverLegacy))
                        || (!usesGuidanceManeuvers() && isNamedManeuver(maneuverLegacy))) {
                    // Merging moves the buffered maneuvers into the accepted one through
                    // withPoints and empties the buffer so each is merged once.
                    if (nonSGmaneuvers.size() > 0) {

                        maneuverLegacy = maneuverLegacy.withPoints(nonSGmaneuvers);
                        nonSGmaneuvers.removeAllElements();
                    }

                    upcomingManeuver.addElement(new Maneuver(i, eventsForManeuver(maneuverLegacy,
                            events), new ResponsePair(maneuverLegacy, result.getSettings())));
                } else {
                    nonSGmaneuvers.addElement(maneuverLegacy);
                }
            } else {
                // Maneuvers left in the buffer after the last accepted one are never added to the
                // list.
                if (result.getSettings().isGuidanceManeuver(maneuverLegacy)) {
                    if (nonSGmaneuvers.size() > 0) {
                        maneuverLegacy = maneuverLegacy.withPoints(nonSGmaneuvers);
                        nonSGmaneuvers.removeAllElements();
                    }
                    upcomingManeuver.addElement(new Maneuver(i, eventsForManeuver(maneuverLegacy,
                            events), new ResponsePair(maneuverLegacy, result.getSettings())));
                } else {
                    nonSGmaneuvers.addElement(maneuverLegacy);
                }
            }
        }

        // Each Maneuver carries the index of the accepted maneuver, not of the buffered ones
        // merged into it.
        return new ManeuverList(upcomingManeuver, this);
    }

    @Override
    public byte[] getVoiceFile(String audioFileName) {
        return result.getSettings().getVoiceAudio(audioFileName);
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "RouteInformationImpl.hasMoreResults()", "");
        }
        // Always false; the debug calls only log entry and exit around it.
        boolean hasMoreResults = false;

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "RouteInformationImpl.hasMoreResults()",
                    hasMoreResults + "");
        }
        return hasMoreResults;
    }

}

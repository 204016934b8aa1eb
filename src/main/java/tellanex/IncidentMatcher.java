/*
 * Parses traffic incidents from a server reply and attaches each one to the route maneuver whose
 * shape passes near it. The constructor takes the route reply from the session settings and runs
 * loadIncidents at once. Each parsed incident gets the reply's active flag, is logged when maps
 * are enabled, and is passed to attachToRoute. attachToRoute walks the maneuvers in order and uses
 * distanceToIncident to measure along each maneuver's polyline.
 */
package tellanex;

import java.util.Enumeration;
import analytics.Incident;
import analytics.MapSession;
import analytics.NumericXmlUtils;
import analytics.PlaceXmlCodec;
import analytics.Polyline2;
import analytics.MapSettings5;
import analytics.RouteReply;
import analytics.SdkConfig2;
import analytics.TelemetryLogger;
import analytics.XmlNode;
import analytics.RouteManeuver;
import analytics.GeoMath;

public class IncidentMatcher
{
    private MapSession session;

    private RouteReply routeReply;

    /**
     * Parsing happens during construction, so the session's settings must already hold the route
     * reply.
     */
    public IncidentMatcher(XmlNode doc, MapSession session)
    {
        this.session = session;
        routeReply = (RouteReply) session.getSettings();
        loadIncidents(doc);
    }

    /**
     * Returns -1 unless the maneuver's polyline lies within the nearby margin of the incident.
     * Otherwise it sums segment lengths until the first segment near the incident, then adds the
     * straight distance from that segment's point to the incident. For example, two far segments
     * of 100 and 80 followed by a near one 30 from the incident give 210. If no segment matches,
     * -1 is returned.
     */
    private double distanceToIncident(MapSettings5 maneuver, Incident incident)
    {
        double distance = -1;
        double[] dist = new double[1];
        double[] lat = new double[1];
        double[] lon = new double[1];
        double incLat = incident.getLocation().getLatitude(), incLng = incident
            .getLocation().getLongitude();
        if (maneuver.getLayerType().isNear(incLat, incLng,
            session.getNavSettings().getNearbyMargin()))
        {
            int numSeg = maneuver.getLayerType().size();
            double dis = 0;

            Polyline2 shape2 = maneuver.getLayerType();

            for (int j = 0; j < numSeg; j++)
            {
                if (shape2.isNearSegment(j, incLat, incLng, session
                    .getNavSettings().getNearbyMargin()))
                {
                    maneuver.getLayerType().getPoint(j, lat, lon, dist, null);
                    dis += GeoMath.distanceAndBearing(lat[0], lon[0], incLat,
                        incLng, null);
                    return dis;
                }
                else
                {
                    // Get the distance to the end of the segment
                    maneuver.getLayerType().getPoint(j, null, null, dist, null);
                    dis += dist[0];
                }
            }
        }
        return distance;
    }

    /**
     * Only the first maneuver giving a distance other than -1 receives the incident. It stores
     * heading plus distance through setLongitude, the distance through setLatitude and the
     * maneuver index through setRadius, which TrafficProcessor reads back later. An incident near
     * no maneuver stays unattached.
     */
    private void attachToRoute(Incident incident)
    {
        int count = routeReply.getManeuverTotal();
        for (int i = 0; i < count; i++)
        {
            MapSettings5 man = routeReply.getManeuver(i);
            if (man != null)
            {
                double d = distanceToIncident(man, incident);
                if (d != -1)
                {
                    // On the leg
                    incident.setLongitude(man.getHeading() + d);
                    incident.setLatitude(d);
                    incident.setRadius(i);
                    // Add this incident to the maneuver
                    ((RouteManeuver) man).addAdvisory(incident);
                    return;
                }
            }
        }
    }

    public void loadIncidents(XmlNode server_reply)
    {
        // Incidents are active only when an age child exists and equals 0; a null reply or one
        // without place children does nothing.
        if (server_reply != null)
        {
            boolean active = false;
            if (server_reply.hasChild("age"))
            {
                long age = NumericXmlUtils.getLong(server_reply, "age");
                if (age == 0)
                {
                    // an age of 0 marks the incidents as active
                    active = true;
                }
            }
            // Find all of the place listing tags
            Enumeration list = server_reply.getChildren("place");
            if (list != null)
            {
                while (list.hasMoreElements())
                {
                    Incident place = PlaceXmlCodec.parseTrafficPlace((XmlNode) list.nextElement());
                    place.setActive(active);
                    if (SdkConfig2.enableMaps)
                    {
                        TelemetryLogger.logTrafficIncident(place);
                    }
                    attachToRoute(place);
                }
            }
        }
    }
}

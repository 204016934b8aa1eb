package analytics;

/**
 * Traffic incident of a traffic-notify reply: the incident place of a "traffic-incidents" element,
 * attached as an advisory to the route maneuver it starts on ("start-maneuver-index"), and the
 * flag that guidance sets once it has been announced.
 */
public class TrafficIncident {

    /** Set once the incident has been announced. */
    public boolean played;
    private final Incident incident;
    private final int maneuverIndex;

    public TrafficIncident(XmlNode node, MapSession session) {
        XmlNode place = XmlElementUtil.getChild(node, "place");
        incident = PlaceXmlCodec.parseTrafficPlace(place != null ? place : node);
        maneuverIndex = node.hasAttribute("start-maneuver-index")
                ? (int) NumericXmlUtils.getLong(node, "start-maneuver-index") : -1;
        RouteReply route = (RouteReply) session.getSettings();
        if (route != null && maneuverIndex >= 0 && maneuverIndex < route.getManeuverTotal()) {
            ((RouteManeuver) route.getManeuver(maneuverIndex)).addAdvisory(incident);
        }
    }

    public Incident getIncident() {
        return incident;
    }

    public int getManeuverIndex() {
        return maneuverIndex;
    }

    @Override
    public String toString() {
        return "TrafficIncident[maneuver=" + maneuverIndex + ", played=" + played + ", " + incident
                + "]";
    }
}

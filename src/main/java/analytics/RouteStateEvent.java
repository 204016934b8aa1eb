/*
 * Carries one route state analytics event: displayed content items, distances, duration, session
 * and event ids, a position, a binary route id and a state string. parse reads it from a node,
 * toElement writes it back as a node, and toXmlString writes the same fields as markup text,
 * turning the route id into text with the runtime's configured codec. Optional numbers stay null
 * when their child is missing, and both writers skip null fields.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RouteStateEvent {

    private static final int DURATION_TAG = 0xFF;
    private static final int DISTANCE_TAG = 0x53;

    /**
     * Starts empty and is only appended to. getContentDisplayed returns this same Vector, so a
     * caller that changes it changes the event.
     */
    private Vector contentDisplayed = new Vector();
    private Float distance;
    private Float distanceTraveled;
    private Integer duration;
    private Long navSessionId;
    private GeographicPosition position;
    private byte[] routeId;
    private Integer routeReplyEventId;
    private Integer routeRequestEventId;
    private String state;

    public static RouteStateEvent parse(XmlNode e) {

        RouteStateEvent obj = null;

        if (e != null) {

            obj = new RouteStateEvent();

            // Every content-displayed child is read in document order, and the Vector keeps that
            // order for both writers.
            Enumeration cd = e.getChildren("content-displayed");

            while (cd.hasMoreElements()) {

                obj.addContentDisplayed(ContentDisplayed.fromXml((XmlNode) cd.nextElement()));

            }

            // distance and distanceTraveled are always non-null after parse because they wrap what
            // readFloatOrZero returns. Both writers therefore always emit them for a parsed event,
            // even when the node had neither element.
            obj.setDistance(new Float(FloatAttributes.readFloatOrZero(e, "distance")));

            obj.setDistanceTraveled(new Float(FloatAttributes.readFloatOrZero(e, "distance-traveled")));

            // duration, nav-session-id, route-id and the two event ids are read only when their
            // child exists and stay null otherwise.
            if (e.hasChild("duration")) {

                obj.setDuration(new Integer(IntAttributes.getIntAttribute(e, "duration")));

            }

            if (e.hasChild("nav-session-id")) {

                // A Long covers the whole unsigned 32-bit range that toXmlString's uint32 tag
                // names; for example 4000000000 fits here but not in an Integer.
                obj.setNavSessionId(new Long(NumericXmlUtils.getLong(e, "nav-session-id")));

            }

            // GeographicPosition.parse is called even when there is no position child; whatever it
            // returns is stored.
            obj.setPosition(GeographicPosition.parse(XmlElementUtil.getChild(e, "position")));

            if (e.hasChild("route-id")) {

                // The byte array from getBinary is stored directly, and getRouteId returns that
                // same array.
                obj.setRouteId(e.getBinary("route-id"));

            }

            if (e.hasChild("route-reply-event-id")) {

                obj.setRouteReplyEventId(new Integer(IntAttributes.getIntAttribute(e, "route-reply-event-id")));

            }

            if (e.hasChild("route-request-event-id")) {

                obj.setRouteRequestEventId(new Integer(IntAttributes.getIntAttribute(e, "route-request-event-id")));

            }

            obj.setState(XmlUtils.getStringOrEmpty(e, "state"));

        }

        return obj;

    }

    public Vector getContentDisplayed() {

        return contentDisplayed;

    }

    public void setDistance(Float newDistance) {

        distance = newDistance;

    }

    public void setDuration(Integer newDuration) {

        duration = newDuration;

    }

    public void setNavSessionId(Long newNavSessionId) {

        navSessionId = newNavSessionId;

    }

    public void setState(String newState) {

        state = newState;

    }

    public void addContentDisplayed(ContentDisplayed contentdisplayed) {

        contentDisplayed.addElement(contentdisplayed);

    }

    public void setPosition(GeographicPosition newPosition) {

        position = newPosition;

    }

    public void setRouteId(byte[] newRouteId) {

        routeId = newRouteId;

    }

    public Float getDistance() {

        return distance;

    }

    public void setDistanceTraveled(Float newDistanceTraveled) {

        distanceTraveled = newDistanceTraveled;

    }

    public void setRouteReplyEventId(Integer newRouteReplyEventId) {

        routeReplyEventId = newRouteReplyEventId;

    }

    public Float getDistanceTraveled() {

        return distanceTraveled;

    }

    public void setRouteRequestEventId(Integer newRouteRequestEventId) {

        routeRequestEventId = newRouteRequestEventId;

    }

    public Integer getDuration() {

        return duration;

    }

    public Long getNavSessionId() {

        return navSessionId;

    }

    public GeographicPosition getPosition() {

        return position;

    }

    public byte[] getRouteId() {

        return routeId;

    }

    public Integer getRouteReplyEventId() {

        return routeReplyEventId;

    }

    public Integer getRouteRequestEventId() {

        return routeRequestEventId;

    }

    public String getState() {

        return state;

    }

    /**
     * Writes the node form: content items first, then the scalars, then the position node, the
     * route id bytes through putBytes, and the state.
     */
    public WrappedNode toElement() {

        WrappedNode e = new WrappedNode("route-state-event");

        for (int i = 0; i < contentDisplayed.size(); i++) {

            e.appendChild(((ContentDisplayed) contentDisplayed.elementAt(i)).toElement());

        }

        if (distance != null) {

            FloatAttributes.writeFloat(e, "distance", distance.floatValue());

        }

        if (distanceTraveled != null) {

            FloatAttributes.writeFloat(e, "distance-traveled", distanceTraveled.floatValue());

        }

        if (duration != null) {

            IntAttributes.putIntAttribute(e, "duration", duration.intValue());

        }

        if (navSessionId != null) {

            NumericXmlUtils.putLong(e, "nav-session-id", navSessionId.longValue());

        }

        if (position != null) {

            e.appendChild(position.toElement());

        }

        if (routeId != null) {

            e.putBytes("route-id", routeId);

        }

        if (routeReplyEventId != null) {

            IntAttributes.putIntAttribute(e, "route-reply-event-id", routeReplyEventId.intValue());

        }

        if (routeRequestEventId != null) {

            IntAttributes.putIntAttribute(e, "route-request-event-id", routeRequestEventId.intValue());

        }

        if (state != null) {

            XmlUtils.putString(e, "state", state);

        }

        return e;

    }

    public String toXmlString() {

        StringBuffer xml = new StringBuffer();

        xml.append("<route-state-event attribute=\"false\">");

        if (distance != null) {

            xml.append("<distance attribute=\"true\" type=\"float\">");
            // Appending a float uses Java's float-to-string form, so 3f is written as 3.0 and very
            // large values take exponent form such as 1.0E10.
            xml.append(distance.floatValue());
            xml.append("</distance>");

        }

        if (distanceTraveled != null) {

            xml.append("<distance-traveled attribute=\"true\" type=\"float\">");
            xml.append(distanceTraveled.floatValue());
            xml.append("</distance-traveled>");

        }

        if (duration != null) {

            xml.append("<duration attribute=\"true\" type=\"int32\">");
            xml.append(duration.intValue());
            xml.append("</duration>");

        }

        if (navSessionId != null) {

            xml.append("<nav-session-id attribute=\"true\" type=\"uint32\">");
            xml.append(navSessionId.longValue());
            xml.append("</nav-session-id>");

        }

        if (routeId != null) {

            // The route id becomes text through the codec from the shared SdkRuntime config, so
            // that runtime must be set up before toXmlString runs on an event with a route id.
            String routeid = SdkRuntime.getInstance().getConfig().getCodec().encode(routeId);

            xml.append("<route-id attribute=\"true\" type=\"binary\">");
            xml.append(routeid);
            xml.append("</route-id>");

        }

        if (routeReplyEventId != null) {

            xml.append("<route-reply-event-id attribute=\"true\" type=\"int32\">");
            xml.append(routeReplyEventId.intValue());
            xml.append("</route-reply-event-id>");

        }

        if (routeRequestEventId != null) {

            xml.append("<route-request-event-id attribute=\"true\" type=\"int32\">");
            xml.append(routeRequestEventId.intValue());
            xml.append("</route-request-event-id>");

        }

        if (state != null) {

            xml.append("<state attribute=\"true\" type=\"string\">");
            // state is the only string in this class that passes through CarrierInfo.escapeXml
            // before it is appended.
            xml.append(CarrierInfo.escapeXml(state));
            xml.append("</state>");

        }

        // Content items and the position come after all scalar elements here, while toElement
        // writes content items first.
        for (int i = 0; i < contentDisplayed.size(); i++) {

            xml.append(((ContentDisplayed) contentDisplayed.elementAt(i)).toXmlString());

        }

        if (position != null) {

            xml.append(position.toXmlString());

        }

        xml.append("</route-state-event>");

        return xml.toString();

    }

}

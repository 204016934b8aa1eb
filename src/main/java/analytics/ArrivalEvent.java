/*
 * Maps an arrival-event XML node to an object and back. fromElement reads a place child and three
 * optional scalar children, toXmlElement writes each non-null field into a WrappedNode, and
 * toXmlString builds the same content as escaped-free text. A scalar child that is absent on input
 * leaves its field null, and null fields are left out of both outputs, so a round trip keeps which
 * scalars were present.
 */
package analytics;

/**
 * Class represents &lt;arrival-event&gt; element.
 */
public class ArrivalEvent {

    private static final int SESSION_LIMIT = 10;

    private static final int ROUTE_LIMIT = 7;

    private PlaceEvent place;
    private Long sessionId;
    private byte[] routeId;
    private Integer requestEventId;

    public static ArrivalEvent fromElement(XmlNode element) {
        if (element == null) {
            return null;
        }
        ArrivalEvent out = new ArrivalEvent();
        // Place is always assigned from PlaceEvent.parse, with no hasChild guard as the other
        // fields have.
        out.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(element,
                "analytics-event-place")));
        // Each optional child is tested with hasChild first, so a missing child leaves its field
        // null rather than giving a default value.
        if (element.hasChild("nav-session-id")) {
            out.setSessionId(new Long(NumericXmlUtils.getLong(element,
                    "nav-session-id")));
        }
        if (element.hasChild("route-id")) {
            // The array reference is stored as is; getRouteId returns that same array, so callers
            // share it.
            out.setRouteId(element.getBinary("route-id"));
        }
        if (element.hasChild("route-request-event-id")) {
            out.setRequestEventId(new Integer(IntAttributes.getIntAttribute(element,
                    "route-request-event-id")));
        }
        return out;
    }

    public PlaceEvent getPlace() {
        return place;
    }

    public void setRequestEventId(Integer input) {
        requestEventId = input;
    }

    public void setSessionId(Long input) {
        sessionId = input;
    }

    public void setPlace(PlaceEvent input) {
        place = input;
    }

    public void setRouteId(byte[] input) {
        routeId = input;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public byte[] getRouteId() {
        return routeId;
    }

    public Integer getRequestEventId() {
        return requestEventId;
    }

    public WrappedNode toXmlElement() {
        WrappedNode element = new WrappedNode(
                "arrival-event");

        if (place != null) {
            element.addChild(place.toElement());
        }
        if (sessionId != null) {
            NumericXmlUtils.putLong(element, "nav-session-id",
                    sessionId.longValue());
        }
        if (routeId != null) {
            element.putBinary("route-id", routeId);
        }
        if (requestEventId != null) {
            IntAttributes.putIntAttribute(element,
                    "route-request-event-id", requestEventId.intValue());
        }
        return element;
    }

    public String toXmlString() {
        StringBuffer stringBuffer = new StringBuffer();
        // Unlike toXmlElement, which adds place first, this writes place after the scalar
        // children; each scalar child is tagged attribute="true" with its type.
        stringBuffer.append("<arrival-event attribute=\"false\">");
        if (sessionId != null) {
            stringBuffer.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(
                    sessionId.longValue()).append("</nav-session-id>");
        }
        if (routeId != null) {
            // The route id bytes become text through the binary codec from the SDK runtime
            // configuration, so this needs that runtime set up.
            String temp = SdkRuntime.getInstance().getConfig().getBinaryCodec().encode(routeId);
            stringBuffer.append("<route-id attribute=\"true\" type=\"binary\">").append(temp)
                    .append("</route-id>");
        }
        if (requestEventId != null) {
            stringBuffer.append(
                    "<route-request-event-id attribute=\"true\" type=\"int32\">").append(
                    requestEventId.intValue()).append("</route-request-event-id>");
        }
        if (place != null) {
            stringBuffer.append(place.toXmlString());
        }
        stringBuffer.append("</arrival-event>");
        return stringBuffer.toString();
    }
}

/*
 * Holds an optional place for a call event and converts it between an XML node tree and two
 * outputs: a WrappedNode tree and a hand-built XML string.
 */
package analytics;

public class CallEventInfo {
    private static final int TYPE_CALL = 15;
    private static final int TYPE_NONE = 0;
    private PlaceEvent place;

    /**
     * A null element yields null; otherwise the place comes from the "analytics-event-place"
     * child, parsed by PlaceEvent.parse.
     */
    public static CallEventInfo parse(XmlNode element) {
        if (element == null) {
            return null;
        }
        CallEventInfo ret = new CallEventInfo();
        ret.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(element, "analytics-event-place")));
        return ret;
    }

    public PlaceEvent getPlace() {
        return this.place;
    }

    public void setPlace(PlaceEvent place2) {
        this.place = place2;
    }

    /**
     * The call-event element is always produced; the place child is added only when a place is
     * set.
     */
    public WrappedNode toEvent() {
        WrappedNode callEvent = new WrappedNode("call-event");
        if (this.place != null) {
            callEvent.addChild(this.place.toElement());
        }
        return callEvent;
    }

    /**
     * The string form marks the element with attribute="false" and nests the place's own XML
     * string.
     */
    public String toXmlString() {
        StringBuffer xml = new StringBuffer();
        xml.append("<call-event attribute=\"false\">");
        if (this.place != null) {
            xml.append(this.place.toXmlString());
        }
        xml.append("</call-event>");
        return xml.toString();
    }
}

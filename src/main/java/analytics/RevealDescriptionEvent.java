package analytics;

/**
 * Analytics event of a place whose description the user opened.
 */
public class RevealDescriptionEvent {

    private PlaceEvent placeEvent;

    /**
     * A null element returns null. The place child is looked up under "analytics-event-place".
     */
    public static RevealDescriptionEvent parse(XmlNode element) {
        RevealDescriptionEvent event = null;
        if (element != null) {
            event = new RevealDescriptionEvent();
            event.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(element, "analytics-event-place")));
        }
        return event;
    }

    public PlaceEvent getPlace() {
        return placeEvent;
    }

    public void setPlace(PlaceEvent placeEvent) {
        this.placeEvent = placeEvent;
    }

    public WrappedNode toElement() {
        WrappedNode element = new WrappedNode("reveal-description-event");
        if (placeEvent != null) {
            element.addChild(placeEvent.toElement());
        }
        return element;
    }

    public String toXmlString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<reveal-description-event attribute=\"false\">");
        if (placeEvent != null) {
            buffer.append(placeEvent.toXmlString());
        }
        buffer.append("</reveal-description-event>");
        return buffer.toString();
    }
}

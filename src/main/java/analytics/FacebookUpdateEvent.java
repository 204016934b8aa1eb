/*
 * Wraps an optional place event and converts it between a parsed XML node and the
 * facebook-update-event element, built either as a node or as text.
 */
package analytics;

public class FacebookUpdateEvent {
    private static final int TYPE_CODE = 35;
	private static final int TYPE_NONE = 0;

	private PlaceEvent placeEvent;

	/**
	 * Returns null for a null element; otherwise the event holds whatever PlaceEvent.parse returns
	 * for the analytics-event-place child.
	 */
	public static FacebookUpdateEvent parse(XmlNode element) {
	    FacebookUpdateEvent fbEvent = null;
		if (element != null) {
		    fbEvent = new FacebookUpdateEvent();
		    fbEvent.setPlaceEvent(PlaceEvent.parse(XmlElementUtil.getChild(element, "analytics-event-place")));
		}
		return fbEvent;
	}

    public PlaceEvent getPlaceEvent() {
        return placeEvent;
    }

    public void setPlaceEvent(PlaceEvent placeEvent) {
        this.placeEvent = placeEvent;
    }
    
    public WrappedNode toElement() {
        WrappedNode element = new WrappedNode("facebook-update-event");
        if (placeEvent != null) {
            element.addChild(placeEvent.toElement());
        }
        return element;
    }
    
    /**
     * Produces the same element as text, but with attribute="false" on the opening tag, which
     * toElement does not set; with no place event the element is empty.
     */
    public String toXmlString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<facebook-update-event attribute=\"false\">");
        
        if (placeEvent != null) {
        	buffer.append(placeEvent.toXmlString());
        }
        
        buffer.append("</facebook-update-event>");
        return buffer.toString();
    }

}

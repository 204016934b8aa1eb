/*
 * Wrapper for an optional PlaceEvent parsed from an analytics-event-place child, written back
 * either as a weburl-event element or as an XML string.
 */
package analytics;

public class WebUrlEvent 
{
    private static final int PLACE_EVENT_TYPE    = 104;
    private static final int PLACE_EVENT_NONE = 0;
    
    private PlaceEvent place;
    
    public static WebUrlEvent parse(XmlNode node)
    {
        // A null node gives null, not an empty event.
        if (node == null) {
            return null;
        }
        
        WebUrlEvent event = new WebUrlEvent();
        
        event.setPlace(PlaceEvent.parse(
                XmlElementUtil.getChild(node, "analytics-event-place")));
        
        return event;
    }
    
    public PlaceEvent getPlace() {
        return place;
    }


    public void setPlace(PlaceEvent place) {
        this.place = place;
    }
    
    public WrappedNode toEventElement()
    {
        WrappedNode xmlNode = new WrappedNode("weburl-event");
        if(place != null)
            xmlNode.addChild(place.toElement());
        return xmlNode;
    }
    
    /**
     * Builds the string by hand, with a fixed attribute, and emits only the opening and closing
     * tags when no place is set.
     */
    public String toXml()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<weburl-event attribute=\"false\">");
        if(place != null) 
            buffer.append(place.toXmlString());
        buffer.append("</weburl-event>");
        return buffer.toString();
    }
}

package analytics;

public class AnalyticsEventPlace {

    private PlaceEvent place;


    private static final int PLACE_LEVEL=4;
    private static final int PLACE_ROOT=0;

    /**
     * @param xmlNode The xml node containing the element to extract data from.
     *
     * @return An AnalyticsEventPlace object that represents the XML parameter
     */
    public static AnalyticsEventPlace fromXml(XmlNode xmlNode) {
        // Stays null when xmlNode is null, so callers must check the result.
        AnalyticsEventPlace toAnalyticsPlace = null;
        
        if ( xmlNode != null ) {
            toAnalyticsPlace = new AnalyticsEventPlace();
            // The place is read from the "analytics-event-place" child, not from xmlNode itself.
            XmlNode xmlPlaceNode = XmlElementUtil.getChild(xmlNode,"analytics-event-place");            
            toAnalyticsPlace.setPlace(PlaceEvent.parse(xmlPlaceNode));            
        }
        return toAnalyticsPlace;
    }
    
    /**
     * @return the place
     */
    public PlaceEvent getPlace() {
        return place;
    }

    /**
     * @param place the place to set
     */
    public void setPlace(PlaceEvent place) {
        this.place = place;
    }

    /**
     *
     * @return WrappedNode
     */
    public WrappedNode toElement() {
        WrappedNode dest = new WrappedNode("analytics-event-destination");
        // With no place the destination element is still returned, just empty.
        if ( this.place != null ) {
            dest.appendChild( place.toElement() );
        }
        return dest;
    }

    /**
     *
     * @return String
     */
    public String toXmlString() {
        StringBuffer buf = new StringBuffer();

        // begin the root element
        buf.append( "<analytics-event-destination attribute=\"false\">" );
        // add the place
        if ( place != null ) {
             // toElement and toXmlString both use the "analytics-event-destination" root, so the
             // two forms stay in step.
             buf.append( place.toXmlString() );
        }
        
        // end the destination
        buf.append( "</analytics-event-destination>" );

        return buf.toString();
    }
}

package analytics;

/**
 * search-detail event.
 */
public class SearchDetailEvent {

    private static final int NONE = 0;
    private static final int MAX_VALUE = 85;

    private PlaceEvent place;

    /**
     * Get search result place.
     * 
     * @return PlaceEvent instance
     */
    public PlaceEvent getPlace() {
        return this.place;
    }

    /**
     * Set place.
     * 
     * @param _place
     *            search result place.
     */
    public void setPlace(final PlaceEvent _place) {
        this.place = _place;
    }

    /**
     * @param _n
     *            search-detail node.
     * @return search detail event object.
     */
    public static SearchDetailEvent parse(final XmlNode _n) {
        SearchDetailEvent e = null;
        // A null node yields null rather than an empty event.
        if (_n == null) {
            return null;
        } else {
            e = new SearchDetailEvent();
            // The place is read from the "analytics-event-place" child.
            e.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(_n,
                    "analytics-event-place")));
        }
        return e;
    }

    /**
     * Builds the search-detail-event element.
     * 
     * @return xml element
     */
    public WrappedNode toEvent() {
        WrappedNode elem = new WrappedNode("search-detail-event");
        // Without a place the element is written empty.
        if (place != null) {
            elem.addChild(place.toElement());
        }
        return elem;
    }

    /**
     * Returns the event as an XML string.
     * 
     * @return xml string
     */
    public String toXml() {
        StringBuffer buf = new StringBuffer();
        // toXml writes attribute="false", which toEvent does not set, so the two outputs differ.
        buf.append("<search-detail-event attribute=\"false\">");

        if (place != null) {
            buf.append(place.toXmlString());
        }

        buf.append("</search-detail-event>");

        return buf.toString();
    }

}

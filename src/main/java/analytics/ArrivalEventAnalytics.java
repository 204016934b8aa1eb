/*
 * Wraps an optional place event as an arrival event, read from an XML node and written back either
 * as a node tree or as a literal XML string.
 */
package analytics;

public class ArrivalEventAnalytics
{

    private static final int ARRIVAL_TYPE = 11;
    private static final int DEFAULT_VALUE = 0;
    private PlaceEvent placeEvent;

    public ArrivalEventAnalytics()
    {
    }

    /**
     * Returns null for a null node; otherwise builds a new instance whose place is parsed from the
     * node's analytics-event-place child.
     */
    public static ArrivalEventAnalytics fromEvent(XmlNode xmlnode)
    {
        ArrivalEventAnalytics arrivaleventanalytics;
        if(xmlnode == null)
        {
            arrivaleventanalytics = null;
        } else
        {
            arrivaleventanalytics = new ArrivalEventAnalytics();
            arrivaleventanalytics.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(xmlnode, "analytics-event-place")));
        }
        return arrivaleventanalytics;
    }

    public PlaceEvent getPlace()
    {
        return placeEvent;
    }

    public void setPlace(PlaceEvent placeevent)
    {
        placeEvent = placeevent;
    }

    /**
     * An unset place gives an empty arrival-event element.
     */
    public WrappedNode toEventElement()
    {
        WrappedNode xmlelement2 = new WrappedNode("arrival-event");
        if(placeEvent != null)
            xmlelement2.addChild(placeEvent.toElement());
        return xmlelement2;
    }

    /**
     * Builds the same shape as text, with the opening tag carrying attribute set to false; with no
     * place the result is just the open and close tags.
     */
    public String toXmlString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<arrival-event attribute=\"false\">");
        if(placeEvent != null)
            stringbuffer.append(placeEvent.toXmlString());
        stringbuffer.append("</arrival-event>");
        return stringbuffer.toString();
    }
}

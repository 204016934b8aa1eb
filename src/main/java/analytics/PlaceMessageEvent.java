package analytics;

/**
 * Wraps at most one PlaceEvent and carries it between XML and output forms. fromXml parses the
 * place from the "analytics-event-place" child. toEvent and toXml emit an empty
 * "place-message-event" wrapper when no place is set.
 */
public class PlaceMessageEvent
{
  private static final int PLACE_TYPE_ID = 71;
  private static final int PLACE_TYPE_NONE = 0;
  private PlaceEvent place;
  
  public static PlaceMessageEvent fromXml(XmlNode xmlMessage)
  {
    // A null node yields null rather than an empty event.
    if (xmlMessage == null) {
      return null;
    }
    PlaceMessageEvent self = new PlaceMessageEvent();
    XmlNode xmlPlace = XmlElementUtil.getChild(xmlMessage, "analytics-event-place");
    self.setPlace(PlaceEvent.parse(xmlPlace));
    return self;
  }
  
  public PlaceEvent getPlace()
  {
    return place;
  }
  
  public void setPlace(PlaceEvent place)
  {
    this.place = place;
  }
  
  public WrappedNode toEvent()
  {
    WrappedNode evt = new WrappedNode("place-message-event");
    if (place != null) {
      evt.add(place.toElement());
    }
    return evt;
  }
  
  public String toXml()
  {
    StringBuffer xml = new StringBuffer();
    xml.append("<place-message-event attribute=\"false\">");
    if (place != null) {
      xml.append(place.toXmlString());
    }
    xml.append("</place-message-event>");
    return xml.toString();
  }
}

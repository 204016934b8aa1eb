/*
 * Wraps one PlaceEvent as a map event, read from XML by parseEvent and written back either as a
 * WrappedNode or as an XML string.
 */
package analytics;

public class MapEvent
{
  private static final int VERSION = 56;
  private static final int FLAG_NONE = 0;
  private PlaceEvent place;

  public static MapEvent parseEvent(XmlNode r)
  {
    // Null input yields null; a node without analytics-event-place still yields an event holding
    // whatever PlaceEvent.parse returns for a null child.
    if (r == null) {
      return null;
    }

    MapEvent event = new MapEvent();
    r = XmlElementUtil.getChild(r, "analytics-event-place");

    event.setPlace(PlaceEvent.parse(r));

    return event;
  }

  public PlaceEvent getPlace() {
    return this.place;
  }

  public void setPlace(PlaceEvent place) {
    this.place = place;
  }

  public WrappedNode toNode() {
    WrappedNode r = new WrappedNode("map-event");
    if (this.place != null) {
      r.addChild(this.place.toElement());
    }

    return r;
  }

  public String toXml()
  {
    StringBuffer b = new StringBuffer();

    // The string form carries a fixed attribute that toNode does not add.
    b.append("<map-event attribute=\"false\">");

    if (this.place != null) {
      b.append(this.place.toXmlString());
    }

    b.append("</map-event>");

    return b.toString();
  }
}

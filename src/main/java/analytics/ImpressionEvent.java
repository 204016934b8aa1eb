/*
 * Wraps one PlaceEvent as an impression-event record that is read from a reply tree and written
 * back either as a WrappedNode or as an XML string. fromResponse returns null for a null tree and
 * otherwise parses the tree's analytics-event-place child.
 */
package analytics;

public class ImpressionEvent
{
  private static final int MAX_SIZE = 47;

  private static final int DEFAULT_VALUE = 0;
  private PlaceEvent       event;

  public static ImpressionEvent fromResponse(XmlNode tree)
  {
    ImpressionEvent result;

    if (tree == null)
    {
      result = null;
    }
    else
    {
      result = new ImpressionEvent();
      result.setEvent(PlaceEvent
          .parse(XmlElementUtil
              .getChild(tree, "analytics-event-place")));
    }

    return result;
  }

  public PlaceEvent getEvent()
  {
    return event;
  }

  public void setEvent(PlaceEvent event)
  {
    this.event = event;
  }

  public WrappedNode toNode()
  {
    WrappedNode tree;

    tree = new WrappedNode("impression-event");

    // With no event set, the element is written empty rather than left out.
    if (event != null)
    {
      tree.addChild(event.toElement());
    }
    return tree;
  }

  public String toXmlString()
  {
    StringBuffer result;

    result = new StringBuffer();
    result.append("<");
    result.append("impression-event");
    // The string form carries attribute="false", which toNode does not add, so the two outputs
    // differ.
    result.append(" attribute=").append("\"false\"").append(">");

    if (event != null)
    {
      result.append(event.toXmlString());
    }
    result.append("</");
    result.append("impression-event");
    result.append(">");
    return result.toString();
  }

}

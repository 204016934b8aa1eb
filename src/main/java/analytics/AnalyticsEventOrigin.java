/*
 * Maps an analytics event origin, which holds one optional place, to and from XML. fromXml builds
 * it from a parsed node, toXmlElement wraps the place in a new node tree, and toXmlString writes
 * the same structure as text. A null place yields an empty origin element in both output forms.
 */
package analytics;

public class AnalyticsEventOrigin {
   private static final int FIVE = 5;
   private static final int ZERO = 0;
   private PlaceEvent place;

   /**
    * A null node gives a null origin, not an empty one; otherwise the child element is passed to
    * PlaceEvent.parse as found.
    */
   public static AnalyticsEventOrigin fromXml(XmlNode node) {
      AnalyticsEventOrigin origin;
      if(node == null) {
         origin = null;
      } else {
         origin = new AnalyticsEventOrigin();
         origin.setPlace(PlaceEvent.parse(XmlElementUtil.getChild(node, "analytics-event-place")));
      }

      return origin;
   }

   public PlaceEvent getPlace() {
      return place;
   }

   public void setPlace(PlaceEvent place) {
      this.place = place;
   }

   public WrappedNode toXmlElement() {
      WrappedNode element = new WrappedNode("analytics-event-origin");
      if(place != null) {
         element.addChild(place.toElement());
      }

      return element;
   }

   public String toXmlString() {
      StringBuffer buffer = new StringBuffer();
      // Unlike toXmlElement, the text form puts a fixed attribute="false" on the opening tag.
      buffer.append("<").append("analytics-event-origin").append(" attribute=\"false\">");
      if(place != null) {
         buffer.append(place.toXmlString());
      }

      buffer.append("</").append("analytics-event-origin").append(">");
      return buffer.toString();
   }
}

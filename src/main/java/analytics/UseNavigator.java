/*
 * Holds an optional place and route style, parsed from the "place" and "route-style" children of
 * an XML node and written back either as a WrappedNode or as an XML string.
 */
package analytics;

public class UseNavigator {
   private static final int ROUTE_LIMIT = 99;
   private static final int ROUTE_MINIMUM = 0;
   private Place3 place;
   private RouteStyle routeStyle;

   /**
    * A null node yields null. Child lookup and parsing are left to XmlElementUtil, Place3 and
    * RouteStyle, so a missing child is handled there.
    */
   public static UseNavigator parse(XmlNode node) {
      if (node == null) {
         return null;
      } else {
         UseNavigator navigator = new UseNavigator();
         navigator.setPlace(Place3.parse(XmlElementUtil.getChild(node, "place")));
         navigator.setRouteStyle(RouteStyle.parseRouteStyle(XmlElementUtil.getChild(node, "route-style")));
         return navigator;
      }
   }

   public Place3 getPlace() {
      return this.place;
   }

   public void setRouteStyle(RouteStyle routeStyle) {
      this.routeStyle = routeStyle;
   }

   public void setPlace(Place3 place) {
      this.place = place;
   }

   public RouteStyle getRouteStyle() {
      return this.routeStyle;
   }

   /**
    * Children are added only when non-null, place before route style; toXml follows the same rule
    * and order using each part's string form.
    */
   public WrappedNode toNode() {
      WrappedNode node = new WrappedNode("use-navigator");
      if (this.place != null) {
         node.addChild(this.place.toXmlElement());
      }

      if (this.routeStyle != null) {
         node.addChild(this.routeStyle.toElement());
      }

      return node;
   }

   public String toXml() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("<use-navigator attribute=\"false\">");
      if (this.place != null) {
         buffer.append(this.place.toXmlString());
      }

      if (this.routeStyle != null) {
         buffer.append(this.routeStyle.toXmlString());
      }

      buffer.append("</use-navigator>");
      return buffer.toString();
   }
}

/*
 * Holds a route style made of avoid elements, an optimize value and a vehicle type. It is read
 * from an XML node and written back either as a WrappedNode or as an XML string. parseRouteStyle
 * builds it from the node's avoid children and its optimize and vehicle-type values. toElement and
 * toXmlString emit the same data, but in different orders.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RouteStyle {
    /**
     * Avoid elements in the order they were added; the vector is created by the constructor, so it
     * is never null.
     */
    private Vector avoids;
    private String optimize;
    private String vehicleType;

    private static final int STYLE_CODE = 84;

    private static final int STYLE_VERSION = 3;

    public RouteStyle() {
        this.avoids = new Vector();
    }

    public static RouteStyle parseRouteStyle(XmlNode styleNode) {
        // A null node yields null rather than an empty style.
        if (styleNode == null) {
            return null;
        }

        RouteStyle style = new RouteStyle();
        Enumeration avoidNodes = styleNode.getChildren("avoid");
        while (avoidNodes.hasMoreElements()) {
            XmlNode avoidNode = (XmlNode) avoidNodes.nextElement();
            AvoidElement avoidElement = AvoidElement.parse(avoidNode);
            style.addAvoid(avoidElement);
        }

        // Missing optimize or vehicle-type values become empty strings, not null, so both
        // serializers write them out again.
        style.setOptimize(XmlUtils.getStringOrEmpty(styleNode, "optimize"));
        style.setVehicleType(XmlUtils.getStringOrEmpty(styleNode, "vehicle-type"));
        return style;
    }

    public Vector getAvoids() {
        return avoids;
    }

    public void setOptimize(String optimize) {
        this.optimize = optimize;
    }

    public void addAvoid(AvoidElement avoid) {
        avoids.addElement(avoid);
    }

    public String getOptimize() {
        return optimize;
    }

    public void setVehicleType(String type) {
        this.vehicleType = type;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public WrappedNode toElement() {
        WrappedNode root = new WrappedNode("route-style");
        for (int a = 0; a < avoids.size(); a++) {
            AvoidElement avoid = (AvoidElement) avoids.elementAt(a);
            root.addChild(avoid.toElement());
        }

        // A null optimize or vehicle type is left out. toElement puts the avoids first, while
        // toXmlString puts them last.
        if (optimize != null) {
            XmlUtils.putString(root, "optimize", optimize);
        }
        if (vehicleType != null) {
            XmlUtils.putString(root, "vehicle-type", vehicleType);
        }

        return root;
    }

    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<route-style attribute=\"false\">");
        if (optimize != null) {
            sb.append("<optimize attribute=\"true\" type=\"string\">").append(optimize).append("</optimize>");
        }
        if (vehicleType != null) {
            sb.append("<vehicle-type attribute=\"true\" type=\"string\">").append(vehicleType)
                    .append("</vehicle-type>");
        }
        for (int i = 0; i < avoids.size(); i++) {
            AvoidElement element = (AvoidElement) avoids.elementAt(i);
            // Each avoid contributes its own XML text, appended in list order.
            sb.append(element.toXml());
        }
        sb.append("</route-style>");
        return sb.toString();
    }
}

/*
 * Represents a route origin made of optional GPS data, a point and two strings. It is read from a
 * response node and written back either as a WrappedNode or as an XML string. Any null member is
 * left out of both outputs.
 */
package analytics;

public class RouteOrigin {

    private static final int ORIGIN_CODE = 0x0042;

    private static final int ORIGIN_VERSION = 3;

    private GpsData gps;

    private GeoPoint3 point;

    private String sa;

    private String str;

    /**
     * Returns null for a null node. Otherwise it returns a new instance whose four fields are
     * filled from the matching named parts of origin.
     */
    public static RouteOrigin fromResponse(XmlNode origin) {
        if (origin == null) {
            return null;
        }
        RouteOrigin rto = new RouteOrigin();

        rto.setGps(GpsData.fromXml(XmlElementUtil.getChild(origin, "gps")));
        rto.setPoint(GeoPoint3.parse(XmlElementUtil.getChild(origin, "point")));
        rto.setSa((XmlUtils.getStringOrEmpty(origin, "sa")));
        rto.setStr((XmlUtils.getStringOrEmpty(origin, "str")));
        return rto;
    }

    public GpsData getGps() {
        return gps;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public void setGps(GpsData gps) {
        this.gps = gps;
    }

    public void setPoint(GeoPoint3 point) {
        this.point = point;
    }

    public GeoPoint3 getPoint() {
        return point;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getSa() {
        return sa;
    }

    public String getStr() {
        return str;
    }

    /**
     * Children are added in the order gps, point, sa, str.
     */
    public WrappedNode toNode() {
        WrappedNode node = new WrappedNode("origin");
        if (gps != null) {
            node.addChild(gps.toNode());
        }
        if (point != null) {
            node.addChild(point.toElement());
        }
        if (sa != null) {
            XmlUtils.putString(node, "sa", sa);
        }
        if (str != null) {
            XmlUtils.putString(node, "str", str);
        }
        return node;
    }

    /**
     * The order here is sa, str, gps, point, which differs from toNode. Both strings are escaped
     * through CarrierInfo.escapeXml, the origin element is written with attribute="false", and sa
     * and str are written with attribute="true" and type="string".
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<origin attribute=\"false\">");
        if (sa != null) {
            xml.append("<sa attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(sa)). append("</sa>");
        }
        if (str != null) {
            xml.append("<str attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(str)). append("</str>");

        }
        if (gps != null) {
            xml.append(gps.toXmlString());
        }
        if (point != null) {
            xml.append(point.toXmlString());
        }
        xml.append("</origin>");
        return xml.toString();
    }
}

/*
 * Holds a destination as a GpsData value, a GeoPoint3 and two strings, sa and str, and moves it
 * between XML and objects. fromXml fills a new instance through the setters, toElement builds a
 * WrappedNode tree, and toXmlString writes equivalent markup as text. Both writers skip any null
 * field, so a partly filled instance still serializes. They order children differently: toElement
 * puts gps and point first, while toXmlString puts sa and str first.
 */
package analytics;

public class Destination {
    private static final int maxLength = 25;
    private String sa;
    private GpsData gps;
    private GeoPoint3 point;
    private static final int defaultPriority = 3;
    private String str;

    /**
     * Reads an XmlNode. A null node gives null. Otherwise sa and str are read with
     * getStringOrEmpty.
     */
    public static Destination fromXml(XmlNode node) {
        Destination dest = null;
        if (node != null) {
            dest = new Destination();
            // gps and point come from child elements named gps and point, while sa and str are
            // read by name from the node itself.
            dest.setGps(GpsData.fromXml(XmlElementUtil.getChild(node, "gps")));
            dest.setPoint(GeoPoint3.parse(XmlElementUtil.getChild(node, "point")));
            dest.setSa(XmlUtils.getStringOrEmpty(node, "sa"));
            dest.setStr(XmlUtils.getStringOrEmpty(node, "str"));
        }
        return dest;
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
     * Adds each non-null part: gps and point as child nodes from their own converters, then sa and
     * str as string entries through XmlUtils.putString.
     */
    public WrappedNode toElement() {
        WrappedNode dest = new WrappedNode("destination");
        if (gps != null) {
            dest.addChild(gps.toNode());
        }
        if (point != null) {
            dest.addChild(point.toElement());
        }
        if (sa != null) {
            XmlUtils.putString(dest, "sa", sa);
        }
        if (str != null) {
            XmlUtils.putString(dest, "str", str);
        }
        return dest;
    }

    /**
     * Only sa and str pass through escapeXml here; gps and point contribute whatever their own
     * toXmlString returns.
     */
    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        // An instance with every field null yields just this opening tag followed by
        // </destination>.
        sb.append("<destination attribute=\"false\">");
        if (sa != null) {
            sb.append("<sa attribute=\"true\" type=\"string\">").append(escapeXml(sa)).append("</sa>");
        }
        if (str != null) {
            sb.append("<str attribute=\"true\" type=\"string\">").append(escapeXml(str)).append("</str>");
        }
        if (gps != null) {
            sb.append(gps.toXmlString());
        }
        if (point != null) {
            sb.append(point.toXmlString());
        }
        sb.append("</destination>");
        return sb.toString();
    }

    // Escapes text placed inside the hand-built XML elements.
    private static String escapeXml(String value) {
        StringBuffer escaped = new StringBuffer();
        // Replaces &, <, > and the double quote, so a<b&c becomes a&lt;b&amp;c. Apostrophes pass
        // through unchanged.
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(ch);
            }
        }
        return escaped.toString();
    }
}

/*
 * Holds a box as a min and a max point and converts it to and from XML. parse reads the first two
 * "point" children, toElement builds a "box" node, and toXmlString builds the same box as markup
 * text. Both writers skip a null point, so a box holding only a max point writes one point, which
 * parse would read back as the min.
 */
package analytics;

import java.util.Enumeration;

public class BoundingBox2 {

    private static final int FLAG_NONE = 0x0;
    private static final int SIZE_MARKER = 14;

    private GeoPoint3 minPoint;
    private GeoPoint3 maxPoint;

    /**
     * A null node gives null; the min point is the first point child, the max point the second.
     */
    public static BoundingBox2 parse(XmlNode e) {

        BoundingBox2 obj = null;

        if (e != null) {

            obj = new BoundingBox2();

            Enumeration points = e.getChildren("point");

            // A missing point child still calls GeoPoint3.parse, with null, and stores its result;
            // point children after the second are ignored.
            obj.setMinPoint(GeoPoint3.parse(points.hasMoreElements() ? (XmlNode) points.nextElement() : null));

            obj.setMaxPoint(GeoPoint3.parse(points.hasMoreElements() ? (XmlNode) points.nextElement() : null));

        }

        return obj;

    }

    public GeoPoint3 getMinPoint() {

        return minPoint;

    }

    public void setMinPoint(GeoPoint3 newMinPoint) {

        minPoint = newMinPoint;

    }

    public GeoPoint3 getMaxPoint() {

        return maxPoint;

    }

    public void setMaxPoint(GeoPoint3 newMaxPoint) {

        maxPoint = newMaxPoint;

    }

    public WrappedNode toElement() {

        WrappedNode e = new WrappedNode("box");

        if (minPoint != null) {

            e.appendChild(minPoint.toElement());

        }

        if (maxPoint != null) {

            e.appendChild(maxPoint.toElement());

        }

        return e;

    }

    public String toXmlString() {

        StringBuffer xml = new StringBuffer();

        xml.append("<box attribute=\"false\">");

        if (minPoint != null) {

            xml.append(minPoint.toXmlString());

        }

        if (maxPoint != null) {

            xml.append(maxPoint.toXmlString());

        }

        xml.append("</box>");

        return xml.toString();

    }

}

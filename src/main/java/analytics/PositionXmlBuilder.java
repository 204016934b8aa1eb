/*
 * Converts a position object into a "position" XML element whose "variant" attribute and child
 * element are chosen by the position's kind code. Each kind is cast to its concrete class, and its
 * coordinates and extra fields are written as attributes on a child node. The finished element is
 * returned to the caller without being attached anywhere.
 */
package analytics;

public class PositionXmlBuilder {
    public static WrappedNode toPositionElement(PositionProvider position) {
        WrappedNode result = new WrappedNode("position");
        // Kind 1 is point, 2 gps, 3 network and 4 geographic; any other kind yields a bare
        // position element with no variant attribute and no child.
        switch(position.getKind()) {
        case 1:
            // The cast relies on getKind matching the concrete class; a mismatch throws
            // ClassCastException.
            PointPosition point = (PointPosition) position;
            XmlUtils.putString(result, "variant", "point");
            WrappedNode pt = new WrappedNode("point");
            result.addChild(pt);
            DoubleAttributes.writeDouble(pt, "lat", point.getLatitude());
            DoubleAttributes.writeDouble(pt, "lon", point.getLongitude());
            break;
        case 2:
            ZoomableViewport fix = (ZoomableViewport) position;
            XmlUtils.putString(result, "variant", "gps");
            // The gps child element is built entirely by BitDecoder, not by this method.
            result.addChild(BitDecoder.toElement(fix));
            break;
        case 3:
            GeoPoint2 net = (GeoPoint2) position;
            XmlUtils.putString(result, "variant", "network");
            WrappedNode node = new WrappedNode("networklocation-position");
            DoubleAttributes.writeDouble(node, "lat", net.getLatitude());
            DoubleAttributes.writeDouble(node, "lon", net.getLongitude());
            IntAttributes.putIntAttribute(node, "accuracy", net
                    .getAccuracy());
            // Only the network variant writes the label as a sourcetype attribute.
            XmlUtils.putString(node, "sourcetype", net.getLabel());
            result.addChild(node);
            break;
        case 4:
            GeoPoint4 geo = (GeoPoint4) position;
            XmlUtils.putString(result, "variant", "geographic-position");
            WrappedNode geo_node = new WrappedNode("geographic-position");
            DoubleAttributes.writeDouble(geo_node, "lat", geo.getLatitude());
            DoubleAttributes.writeDouble(geo_node, "lon", geo.getLongitude());
            IntAttributes.putIntAttribute(geo_node, "accuracy", geo
                    .getPrecision());
            // Only the geographic variant records a time, written as a long attribute next to its
            // precision.
            XmlLongAttributes.putLong(geo_node, "time", geo.getTimestamp());
            result.addChild(geo_node);
            break;
        default:
            break;
        }
        return result;
    }
}

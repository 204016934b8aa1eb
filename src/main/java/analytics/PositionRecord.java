package analytics;

/**
 * The <position> element. It contains position information.
 *  
 */
public class PositionRecord {
       
    /**
     * All four parts are optional, and a null part is left out of both output forms.
     */
    private GeographicPosition geographicPosition;
    private GpsData gps;
    private GeoPoint3 point;
    private String variant;
    
    private static final int DEFAULT_VERSION = 1;
    private static final int DEFAULT_ACCURACY = 75;
        
    /**
     * Parse XML node
     * @param node the node to be parse
     * @return the PositionRecord based on the node
     */
    public static PositionRecord parse(XmlNode node) {
        // A null node gives null, not an empty record.
        PositionRecord position = null;
        if (node == null) {
            return position;
        }
        position =  new PositionRecord();
        position.setGeographicPosition(GeographicPosition.parse(XmlElementUtil.getChild(node, "geographic-position")));
        position.setGps(GpsData.fromXml(XmlElementUtil.getChild(node, "gps")));
        position.setPoint(GeoPoint3.parse(XmlElementUtil.getChild(node, "point")));
        // The variant is read with getStringOrEmpty.
        String variant = XmlUtils.getStringOrEmpty(node, "variant");
        position.setVariant(variant.length() == 0 ? null : variant);
        
        return position;
    }
    
    /**
     * @return the geographicPosition
     */
    public GeographicPosition getGeographicPosition() {
        return geographicPosition;
    }

    /**
     * @param variant the variant to set
     */
    public void setVariant(String variant) {
        this.variant = variant;
    }

    /**
     * @param gps the gps to set
     */
    public void setGps(GpsData gps) {
        this.gps = gps;
    } 

    /**
     * @param geographicPosition the geographicPosition to set
     */
    public void setGeographicPosition(GeographicPosition geographicPosition) {
        this.geographicPosition = geographicPosition;
    }

    /**
     * @param point the point to set
     */
    public void setPoint(GeoPoint3 point) {
        this.point = point;
    }

    /**
     * @return the gps
     */
    public GpsData getGps() {
        return gps;
    }

    /**
     * @return the point
     */
    public GeoPoint3 getPoint() {
        return point;
    }

    /**
     * @return the variant
     */
    public String getVariant() {
        return variant;
    }

    /**
     * Convert to Element
     * @return Element
     */
    public WrappedNode toElement() {
        // Children are written as geographic position, gps, point, then variant. toXmlString
        // writes variant first, so the two forms differ in order.
        WrappedNode node = new WrappedNode("position");
        if (geographicPosition != null) {
            node.addChild(geographicPosition.toElement());
        }
        if (gps != null) {
            node.addChild(gps.toNode());
        }
        if (point != null) {
            node.addChild(point.toElement());
        }
        if (variant != null) {
            XmlUtils.putString(node, "variant", variant);
        }
        return node;
    }

    /**
     * @return string
     */
    public String toXmlString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<position attribute=\"false\">");
        if (variant != null) {
            // Written as a child element marked attribute="true" with type="string".
            stringBuffer.append("<variant attribute=\"true\" type=\"string\">");
            stringBuffer.append(variant).append("</variant>");
        }
        if (geographicPosition != null) {
            stringBuffer.append(geographicPosition.toXmlString());
        }
        if (gps != null) {
            stringBuffer.append(gps.toXmlString());
        }
        if (point != null) {
            stringBuffer.append(point.toXmlString());
        }
        stringBuffer.append("</position>");
        return stringBuffer.toString();
    }
    
    
}

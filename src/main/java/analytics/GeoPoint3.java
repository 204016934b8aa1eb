package analytics;

/**
 * The "point" element of the analytics events: latitude and longitude in degrees, each written
 * only when set.
 */
public class GeoPoint3 {
    private Double latitude;
    private Double longitude;

    /** Null for a null node; missing coordinates stay null. */
    public static GeoPoint3 parse(XmlNode node) {
        if (node == null) {
            return null;
        }
        GeoPoint3 point = new GeoPoint3();
        if (node.hasAttribute("lat")) {
            point.setLatitude(Double.valueOf(DoubleAttributes.readDouble(node, "lat")));
        }
        if (node.hasAttribute("lon")) {
            point.setLongitude(Double.valueOf(DoubleAttributes.readDouble(node, "lon")));
        }
        return point;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public WrappedNode toElement() {
        WrappedNode node = new WrappedNode("point");
        if (latitude != null) {
            DoubleAttributes.writeDouble(node, "lat", latitude.doubleValue());
        }
        if (longitude != null) {
            DoubleAttributes.writeDouble(node, "lon", longitude.doubleValue());
        }
        return node;
    }

    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<point attribute=\"false\">");
        if (latitude != null) {
            sb.append("<lat attribute=\"true\" type=\"double\">").append(latitude.doubleValue()).append("</lat>");
        }
        if (longitude != null) {
            sb.append("<lon attribute=\"true\" type=\"double\">").append(longitude.doubleValue()).append("</lon>");
        }
        sb.append("</point>");
        return sb.toString();
    }
}

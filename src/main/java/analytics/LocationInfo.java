/*
 * Location record of address, bounding box, name and point, read from an XML node and written back
 * either as a WrappedNode tree or as an XML string. Each part is parsed and serialised by its own
 * type, and output includes a part only when it is not null.
 */
package analytics;

public class LocationInfo {
    private static final int LOCATION_CODE = 54;
    private static final int LOCATION_VERSION = 1;
    private Address2 address;
    private BoundingBox2 box;
    private String name;
    private GeoPoint3 point;

    public static LocationInfo parse(XmlNode element) {
        if (element == null) {
            return null;
        }
        // Each child is looked up by tag and handed to its own parser; a null element returns null
        // without creating an object.
        LocationInfo ret = new LocationInfo();
        ret.setAddress(Address2.parse(XmlElementUtil.getChild(element, "address")));
        ret.setBox(BoundingBox2.parse(XmlElementUtil.getChild(element, "box")));
        ret.setName(XmlUtils.getStringOrEmpty(element, "name"));
        ret.setPoint(GeoPoint3.parse(XmlElementUtil.getChild(element, "point")));
        return ret;
    }

    public Address2 getAddress() {
        return this.address;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public void setAddress(Address2 address2) {
        this.address = address2;
    }

    public void setBox(BoundingBox2 box2) {
        this.box = box2;
    }

    public void setPoint(GeoPoint3 point2) {
        this.point = point2;
    }

    public BoundingBox2 getBox() {
        return this.box;
    }

    public String getName() {
        return this.name;
    }

    public GeoPoint3 getPoint() {
        return this.point;
    }

    /**
     * Children are added in address, box, name, point order, while toXmlString writes the name
     * first.
     */
    public WrappedNode toElement() {
        WrappedNode ret = new WrappedNode("location");
        if (this.address != null) {
            ret.addChild(this.address.toXmlElement());
        }
        if (this.box != null) {
            ret.addChild(this.box.toElement());
        }
        if (this.name != null) {
            XmlUtils.putString(ret, "name", this.name);
        }
        if (this.point != null) {
            ret.addChild(this.point.toElement());
        }
        return ret;
    }

    /**
     * The name goes through CarrierInfo.escapeXml before it is embedded; the other parts supply
     * their own XML strings.
     */
    public String toXmlString() {
        StringBuffer xml = new StringBuffer();
        xml.append("<location attribute=\"false\">");
        if (this.name != null) {
            xml.append("<name attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(this.name)).append("</name>");
        }
        if (this.address != null) {
            xml.append(this.address.toXmlString());
        }
        if (this.box != null) {
            xml.append(this.box.toXmlString());
        }
        if (this.point != null) {
            xml.append(this.point.toXmlString());
        }
        xml.append("</location>");
        return xml.toString();
    }
}

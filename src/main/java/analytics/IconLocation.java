/*
 * Converts an icon-location XML node with two string fields, description and name, to an object
 * and back. fromElement fills both fields, toXmlElement adds each non-null field as a child, and
 * toXmlString writes the same children as text.
 */
package analytics;

/**
 * Class represents &lt;icon-location&gt; element
 */
public class IconLocation {
    private static final int SIZE_LIMIT = 45;

    private static final int FORMAT_VERSION = 3;

    private String description;
    private String name;

    public static IconLocation fromElement(XmlNode element) {
        if (element == null) {
            return null;
        }

        IconLocation out = new IconLocation();
        // Both fields are assigned from getStringOrEmpty, with no presence check for either child.
        out.setDescription(XmlUtils.getStringOrEmpty(element, "description"));
        out.setName(XmlUtils.getStringOrEmpty(element, "name"));
        return out;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String input) {
        description = input;
    }

    public String getName() {
        return name;
    }

    public void setName(String input) {
        name = input;
    }

    public WrappedNode toXmlElement() {
        WrappedNode element = new WrappedNode("icon-location");
        // A null field is skipped, so it is absent from the output node.
        if (description != null) {
            XmlUtils.putString(element, "description", description);
        }
        if (name != null) {
            XmlUtils.putString(element, "name", name);
        }
        return element;
    }

    public String toXmlString() {
        StringBuffer stringBuffer = new StringBuffer();
        // Children are written description first, then name, each passed through
        // CarrierInfo.escapeXml.
        stringBuffer.append("<icon-location attribute=\"false\">");
        if (description != null) {
            stringBuffer.append("<description attribute=\"true\" type=\"string\">").append(
                    CarrierInfo.escapeXml(description)).append("</description>");
        }
        if (name != null) {
            stringBuffer.append("<name attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(name)).append(
                    "</name>");
        }

        stringBuffer.append("</icon-location>");
        return stringBuffer.toString();
    }
}

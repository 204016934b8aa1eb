/*
 * Converts an error-category XML node holding one string field, type, to an object and back, both
 * as a WrappedNode and as XML text.
 */
package analytics;

/**
 * Class represents &lt;error-category&gt; element
 */
public class ErrorCategory {
    private static final int MAX_LENGTH = 30;

    private static final int SCHEMA_VERSION = 1;

    private String type;

    public static ErrorCategory fromElement(XmlNode element) {
        if (element == null) {
            return null;
        }
        ErrorCategory out = new ErrorCategory();
        // Type is assigned from getStringOrEmpty whether or not the child exists.
        out.setType(XmlUtils.getStringOrEmpty(element, "type"));
        return out;
    }

    public String getType() {
        return type;
    }

    public void setType(String input) {
        type = input;
    }

    public WrappedNode toXmlElement() {
        WrappedNode element = new WrappedNode(
                "error-category");

        if (type != null) {
            XmlUtils.putString(element, "type", type);
        }
        return element;
    }

    public String toXmlString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<error-category attribute=\"false\">");
        if (type != null) {
            // Text output passes the value through CarrierInfo.escapeXml; toXmlElement instead
            // hands the raw string to XmlUtils.putString.
            stringBuffer.append("<type attribute=\"true\" type=\"string\">").append(
                    CarrierInfo.escapeXml(type)).append("</type>");
        }

        stringBuffer.append("</error-category>");
        return stringBuffer.toString();
    }
}

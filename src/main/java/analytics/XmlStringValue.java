package analytics;

/**
 * The "product-info" element of the iden parameters: one text value, written as attribute "value".
 */
public class XmlStringValue {

    private String value;

    /** The value of the element, or null for a null element. */
    public static XmlStringValue parse(XmlNode e) {
        XmlStringValue obj = null;
        if (e != null) {
            obj = new XmlStringValue();
            obj.setValue(XmlUtils.getStringOrEmpty(e, "value"));
        }
        return obj;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public WrappedNode toElement() {
        WrappedNode e = new WrappedNode("product-info");
        if (value != null) {
            XmlUtils.putString(e, "value", value);
        }
        return e;
    }

    public String toXmlString() {
        StringBuffer xml = new StringBuffer("<product-info attribute=\"false\">");
        if (value != null) {
            xml.append("<value attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(value)).append("</value>");
        }
        return xml.append("</product-info>").toString();
    }
}

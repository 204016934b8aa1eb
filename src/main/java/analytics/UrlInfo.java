/*
 * Wraps a single string value as a "url" element. parse reads the value child from a node and
 * gives null for a null node. Both writers emit the value only when it is non-null.
 */
package analytics;

public class UrlInfo {

    private static final int VERSION = 1;
    private static final int VALUE_ID = 0x61;

    private String value;

    public static UrlInfo parse(XmlNode e) {

        UrlInfo obj = null;

        if (e != null) {

            obj = new UrlInfo();

            // value is read without a presence check, unlike the optional numbers in the event
            // classes.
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

        WrappedNode e = new WrappedNode("url");

        if (value != null) {

            XmlUtils.putString(e, "value", value);

        }

        return e;

    }

    public String toXmlString() {

        StringBuffer xml = new StringBuffer();

        xml.append("<url attribute=\"false\">");

        if (value != null) {

            xml.append("<value attribute=\"true\" type=\"string\">");
            xml.append(value);
            xml.append("</value>");

        }

        xml.append("</url>");

        return xml.toString();

    }

}

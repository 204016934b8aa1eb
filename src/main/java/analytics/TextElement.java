/*
 * Converts a text entry between an XmlNode, a WrappedNode and an XML string, holding one string in
 * data.
 */
package analytics;

public class TextElement {
    private static final int TYPE_ID = 94;

    private static final int VERSION = 1;

    private String data;

    /**
     * Null xml gives null; otherwise data comes from XmlUtils.getStringOrEmpty for the "data"
     * child.
     */
    public static TextElement parse(XmlNode xml) {
        TextElement text = null;
        if(xml == null) return null;
        text = new TextElement();
        text.setData(XmlUtils.getStringOrEmpty(xml, "data"));
        return text;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public WrappedNode toElement() {
        WrappedNode textElement = new WrappedNode("text");
        if(data != null) {
            XmlUtils.putString(textElement, "data", data);
        }
        return textElement;
    }

    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<text attribute=\"false\">");
        if(data != null) {
            // data passes through CarrierInfo.escapeXml before going between the data tags; with
            // null data only the empty text element is written.
            xml.append("<data attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(data)).append("</data>");
        }
        xml.append("</text>");
        return xml.toString();
    }
}

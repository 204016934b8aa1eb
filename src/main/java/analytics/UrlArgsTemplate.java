/*
 * Holds a URL-argument template string and its type, read from an XML node and written back either
 * as a node or as an XML string.
 */
package analytics;

public class UrlArgsTemplate {
    private String template;
    private String type;
    private static final int TYPE_ID = 98;
    private static final int TYPE_VERSION = 3;

    public UrlArgsTemplate() {
    }

    /**
     * Returns null for a null node; otherwise both fields are read as strings through
     * XmlUtils.getStringOrEmpty.
     */
    public static UrlArgsTemplate fromElement(XmlNode node) {
        UrlArgsTemplate result;
        if(node == null) {
            result = null;
        } else {
            result = new UrlArgsTemplate();
            result.setTemplate(XmlUtils.getStringOrEmpty(node, "template"));
            result.setType(XmlUtils.getStringOrEmpty(node, "type"));
        }

        return result;
    }

    public String getTemplate() {
        return this.template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null fields are left out, so a template built by the no-argument constructor and never set
     * yields an element with no children.
     */
    public WrappedNode toEvent() {
        WrappedNode node = new WrappedNode("url-args-template");
        if(this.template != null) {
            XmlUtils.putString(node, "template", this.template);
        }

        if(this.type != null) {
            XmlUtils.putString(node, "type", this.type);
        }

        return node;
    }

    /**
     * Gives the same content as toEvent in text form. Values are appended as given, and a null
     * field produces no child element.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<url-args-template attribute=\"false\">");
        if(this.template != null) {
            buffer.append("<template attribute=\"true\" type=\"string\">").append(this.template).append("</template>");
        }

        if(this.type != null) {
            buffer.append("<type attribute=\"true\" type=\"string\">").append(this.type).append("</type>");
        }

        buffer.append("</url-args-template>");
        return buffer.toString();
    }
}

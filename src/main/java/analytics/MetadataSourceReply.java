/*
 * Wraps an optional ExtAppTemplates content and converts between it and a metadata-source-reply
 * XML element: parse reads the extapp-templates-content child, and toXml writes the element back
 * with the content nested inside.
 */
package analytics;

public class MetadataSourceReply {

    private static final int MASK = 63;

    private static final int DEFAULT_FLAGS = 0;

    private ExtAppTemplates content;

    public MetadataSourceReply() {

    }

    public static MetadataSourceReply parse(XmlNode node) {
        MetadataSourceReply retValue;
        // A null node yields a null reply rather than an empty one.
        if (node == null) {
            retValue = null;
        } else {
            retValue = new MetadataSourceReply();
            retValue.setContent(ExtAppTemplates.parse(XmlElementUtil
                    .getChild(node, "extapp-templates-content")));
        }
        return retValue;
    }

    public ExtAppTemplates getContent() {
        return this.content;
    }

    public void setContent(ExtAppTemplates content) {
        this.content = content;
    }

    public String toXml() {
        StringBuffer buf = new StringBuffer();

        buf.append("<metadata-source-reply attribute=\"false\">");

        // Without content, the element is written empty.
        if (this.content != null) {
            buf.append(this.content.toXml());
        }
        buf.append("</metadata-source-reply>");

        return buf.toString();
    }

}

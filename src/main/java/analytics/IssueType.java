package analytics;

/**
 * The <issue-type> element
 *  
 */
public class IssueType {

    private static final int DEFAULT_LIMIT = 50;

    private static final int DEFAULT_VERSION = 1;

    private String type = null;

    /**
     * Parse XML node
     * @param node the node to be parse
     * @return the IssueType based on the node
     */
    public static IssueType parse(XmlNode node) {
        // A null node gives null, not an empty IssueType.
        if (node == null) {
            return null;
        }
        IssueType iType = new IssueType();
        iType.setType(XmlUtils.getStringOrEmpty(node, "type"));
        return iType;
    }
  

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }


    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }



    /**
     * convert to Element
     * @return node
     */
    public WrappedNode toElement() {
        WrappedNode node = new WrappedNode("issue-type");
        // A null type is left out. toXmlString follows the same rule.
        if (type != null) {
            XmlUtils.putString(node, "type", type);
        }
        return node;
    }
    
    public String toXmlString() {
        StringBuffer stringBuffer = new StringBuffer();
        // The wrapper element is marked attribute="false" and the type child is marked
        // attribute="true" with type="string".
        stringBuffer.append("<issue-type attribute=\"false\">");
        if (type != null) {
            stringBuffer.append("<type attribute=\"true\" type=\"string\">");
            stringBuffer.append(type).append("</type>");
        }
        stringBuffer.append("</issue-type>");
        return stringBuffer.toString();
    }
}

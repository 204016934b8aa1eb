/*
 * Holds a result style key and converts it from an XML node, to a WrappedNode, and to a hand-built
 * XML string.
 */
package analytics;

public class ResultStyle {
    private static final int TYPE_CODE = 78;
    private static final int FLAG = 1;
    private String key;

    /**
     * A null node gives null; a node without a key gives an empty key rather than null.
     */
    public static ResultStyle fromXml(XmlNode n) {
        ResultStyle result = n == null? null: new ResultStyle();
        if (result != null) {
            result.setKey(XmlUtils.getStringOrEmpty(n, "key")); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * @return Returns the key.
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key The key to set.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public WrappedNode toNode() {
        WrappedNode result = new WrappedNode("result-style"); //$NON-NLS-1$
        if (key != null) {
            XmlUtils.putString(result, "key", key); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * The key is escaped before it is placed in the string; a null key gives an empty result-style
     * element.
     */
    public String toXmlString() {
        StringBuffer b = new StringBuffer();
        b.append("<result-style attribute=\"false\">"); //$NON-NLS-1$
        if (key != null) {
            b.append("<key attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(key)) //$NON-NLS-1$
                    .append("</key>"); //$NON-NLS-1$
        }
        b.append("</result-style>"); //$NON-NLS-1$
        return b.toString();
    }
}

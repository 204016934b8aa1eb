package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Error event that is read from XML and written back either as a node tree or as a string.
 */
public class AppErrorEvent {
    private static final int ATTR_TYPE_A = 9;
    private static final int ATTR_TYPE_B = 7;

    private String detailedCode;
    private String detailedDescription;
    private ErrorCategory category;
    private Long errorCode;

    private Vector pairs = new Vector();

    /**
     * A null node yields null rather than an empty event.
     */
    public static AppErrorEvent fromXml(XmlNode xmlnode) {
        if (xmlnode == null) {
            return null;
        }
        AppErrorEvent appErrorEvent = new AppErrorEvent();
        appErrorEvent.setDetailedCode(XmlUtils.getStringOrEmpty(xmlnode,
                "detailed-code"));
        appErrorEvent.setDetailedDescription(XmlUtils.getStringOrEmpty(xmlnode,
                "detailed-description"));

        XmlNode categoryXmlNode = XmlElementUtil
                .getChild(xmlnode, "error-category");
        appErrorEvent.setCategory(ErrorCategory.fromElement(categoryXmlNode));

        // errorCode stays null when the child is absent, so both serializers then omit it.
        if (xmlnode.hasChild("error-code")) {
            appErrorEvent.setErrorCode(new Long(NumericXmlUtils.getLong(
                    xmlnode, "error-code")));
        }

        // Pairs are appended in document order, and serialization keeps that order.
        Enumeration pairEnumeration = xmlnode.getChildren("pair");
        while (pairEnumeration.hasMoreElements()) {
            appErrorEvent.addPair(KeyValuePair.parse((XmlNode) pairEnumeration.nextElement()));
        }

        return appErrorEvent;
    }

    public String getDetailedCode() {
        return detailedCode;
    }

    public void setErrorCode(Long newErrorCode) {
        errorCode = newErrorCode;
    }

    public void setDetailedCode(String newDetailedCode) {
        detailedCode = newDetailedCode;
    }

    public void setCategory(ErrorCategory newCategory) {
        category = newCategory;
    }

    public void addPair(KeyValuePair newPair) {
        pairs.addElement(newPair);
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String newDetailedDescription) {
        detailedDescription = newDetailedDescription;
    }

    public ErrorCategory getCategory() {
        return category;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the live Vector, so changes made through it alter this event.
     */
    public Vector getPairs() {
        return pairs;
    }

    /**
     * Null fields are omitted. Here category precedes error-code, while toXmlString writes
     * error-code first.
     */
    public WrappedNode toXmlNode() {
        WrappedNode appErrorEventnode = new WrappedNode("app-error-event");
        if (detailedCode != null)
            XmlUtils.putString(appErrorEventnode, "detailed-code", detailedCode);
        if (detailedDescription != null)
            XmlUtils.putString(appErrorEventnode, "detailed-description",
                    detailedDescription);
        if (category != null)
            appErrorEventnode.addChild(category.toXmlElement());
        if (errorCode != null)
            NumericXmlUtils.putLong(appErrorEventnode, "error-code", errorCode
                    .longValue());
        for (int i = 0; i < pairs.size(); i++)
            appErrorEventnode
                    .addChild(((KeyValuePair) pairs.elementAt(i)).toXmlElement());

        return appErrorEventnode;
    }

    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<app-error-event attribute=\"false\">");
        if (detailedCode != null)
            sb
                    .append("<detailed-code attribute=\"true\" type=\"string\">")
                    .append(detailedCode).append("</detailed-code>");
        if (detailedDescription != null)
            sb
                    .append(
                            "<detailed-description attribute=\"true\" type=\"string\">")
                    .append(detailedDescription).append(
                            "</detailed-description>");
        if (errorCode != null)
            sb
                    .append("<error-code attribute=\"true\" type=\"uint32\">")
                    .append(errorCode.longValue()).append("</error-code>");
        if (category != null)
            sb.append(category.toXmlString());
        for (int i = 0; i < pairs.size(); i++)
            sb.append(((KeyValuePair) pairs.elementAt(i)).toXmlString());

        sb.append("</app-error-event>");
        return sb.toString();
    }
}

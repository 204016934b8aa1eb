/*
 * Keeps an ordered Vector of ExtAppTemplate objects. The list is filled either by addTemplate or
 * by parse, which reads every "extapp" child of an XmlNode in enumeration order. toElement and
 * toXml write the list in insertion order under an "extapp-templates-content" root, one as a node
 * tree and the other as a string.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class ExtAppTemplates {
    private static final int DEFAULT_CAPACITY = 32;
    private static final int MIN_COUNT = 0;

    private Vector templates;

    /**
     * Default Constructor
     */
    public ExtAppTemplates() {
        templates = new Vector();

    }

    /**
     * Constructs an object from an XML representation.
     *
     * @param e The XmlElement to deserialize.
     * @return the templates found in the supplied element,
     *         or <code>null</code> if the element is null.
     */
    public static ExtAppTemplates parse(XmlNode e) {
        // A null element gives null. An element with no "extapp" children gives an empty, non-null
        // list.
        if (e == null) {
            return null;
        }

        ExtAppTemplates templates = new ExtAppTemplates();
        Enumeration appList = e.getChildren("extapp");

        while (appList.hasMoreElements()) {
            XmlNode child = (XmlNode) appList.nextElement();
            templates.addTemplate(ExtAppTemplate.fromXml(child));
        }
        return templates;
    }

    /**
     * Returns the field itself, so any change a caller makes to this vector also changes what
     * toElement and toXml produce.
     */
    public Vector getTemplates() {
        return templates;
    }

    public void addTemplate(ExtAppTemplate template) {
        templates.addElement(template);
    }

    public WrappedNode toElement() {
        WrappedNode element = new WrappedNode("extapp-templates-content");

        for (int i = 0; i < templates.size(); i++) {
            element.addChild(((ExtAppTemplate) templates.elementAt(i)).toElement());
        }
        return element;
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        // The XML string from each template is appended unchanged between the opening and closing
        // root tags.
        sb.append("<extapp-templates-content attribute=\"false\">");

        for (int i = 0; i < templates.size(); i++) {
            sb.append(((ExtAppTemplate) templates.elementAt(i)).toXml());
        }
        return sb.append("</extapp-templates-content>").toString();
    }
}

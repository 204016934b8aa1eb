/*
 * Holds wifi capability key/value pairs read from XML and writes them back in two forms. fromXml
 * returns null for a null node; otherwise it returns one KeyValuePair per pair child, in document
 * order. toWifiElement builds a WrappedNode tree using each pair's toXmlElement. toXml builds a
 * string using each pair's toXmlString. Both outputs sit under a wifi-capabilities element, and
 * only toXml adds attribute="false" to the opening tag.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Contains the list of the wifi capabilities.
 */
public class WifiCapabilities {
    private static final int WIFI_TYPE_CODE = 105;
    private static final int NO_VALUE = 0;

    private Vector capabilities = new Vector();

    public static WifiCapabilities fromXml(XmlNode node) {
        if (null == node) {
            return null;
        }

        WifiCapabilities capabilityList = new WifiCapabilities();
        Enumeration children = node.getChildren("pair");
        while (children.hasMoreElements()) {
            XmlNode child = (XmlNode) children.nextElement();
            KeyValuePair capability = KeyValuePair.parse(child);
            capabilityList.addCapability(capability);
        }

        return capabilityList;
    }

    /**
     * The live Vector is returned, so pairs added through it appear in both outputs.
     */
    public Vector getCapabilities() {
        return capabilities;
    }

    public void addCapability(KeyValuePair capability) {
        capabilities.addElement(capability);
    }

    public WrappedNode toWifiElement() {
        WrappedNode wifiElt = new WrappedNode("wifi-capabilities");

        for (int i = 0; i < capabilities.size(); i++) {
            KeyValuePair c = (KeyValuePair) capabilities.elementAt(i);
            wifiElt.addChild(c.toXmlElement());
        }
        return wifiElt;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<wifi-capabilities attribute=\"false\">");

        for (int i = 0; i < capabilities.size(); i++) {
            KeyValuePair c = (KeyValuePair) capabilities.elementAt(i);
            buffer.append(c.toXmlString());
        }
        buffer.append("</wifi-capabilities>");
        return buffer.toString();
    }
}

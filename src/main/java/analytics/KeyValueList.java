/*
 * Holds key/value pairs for a result style. One constructor starts an empty list tagged with a
 * style string. The other reads the key and value strings of each pair child of an XML node and
 * adds nothing when the node is null.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of key/value pairs.
 */
public class KeyValueList
        extends ResultStyleBase {

    public KeyValueList(String type) {
        attributes = new Vector();
        resultStyle = type;
    }

    public KeyValueList(XmlNode node) {
        if (node != null) {
            Enumeration pairs = node.getChildren("pair");
            while (pairs.hasMoreElements()) {
                XmlNode pair = (XmlNode) pairs.nextElement();
                String key = XmlUtils.getString(pair, "key");
                String value = XmlUtils.getString(pair, "value");
                addAttribute(new Pair3(key, value));
            }
        }
    }

}

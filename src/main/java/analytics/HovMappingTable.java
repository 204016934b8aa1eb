/*
 * Builds a single shared lookup from arrow-char to hov-char strings out of the hov-mapping-row
 * children of an XmlNode, then answers lookups by exact key.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Static mapping table from an arrow character to an HOV character.
 */

public class HovMappingTable
{
    private static HovMappingTable instance = null;
    private Hashtable mappings = null;

    private HovMappingTable(XmlNode theNode)
    {
        mappings = new Hashtable();
        Enumeration e = theNode.getChildren("hov-mapping-row");
        while (e.hasMoreElements()) {
            XmlNode hovNode = (XmlNode) e.nextElement();
            String key = XmlUtils.getStringOrEmpty(hovNode, "arrow-char");
            String value = XmlUtils.getStringOrEmpty(hovNode, "hov-char");
            // A repeated arrow-char keeps the value from its last row.
            mappings.put(key, value);
        }
    }

    public static HovMappingTable getInstance(XmlNode theNode)
    {
        // Only the first call's node is read; later calls return the same table and ignore their
        // argument.
        if (instance == null) {
            instance = new HovMappingTable(theNode);
        }
        return instance;
    }

    public String getHovChar(String theArrowChar)
    {
        // Null or blank input returns null without a lookup, and a key missing from the table also
        // returns null.
        if ((theArrowChar == null) || (theArrowChar.trim().length()) == 0) {
            return null;
        }
        return (String) mappings.get(theArrowChar);
    }
}

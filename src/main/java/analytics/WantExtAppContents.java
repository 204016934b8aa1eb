/*
 * Holds an ordered list of KeyValuePair entries for a want-extapp-contents element. parse builds
 * one from an XmlNode's pair children and returns null for a null node. toElement and toXmlString
 * render the list in insertion order, and only the string form adds attribute="false" to the root
 * tag.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class WantExtAppContents {
    private static final int NONE=0;
    private static final int TAG_ID=103;
    private Vector pairs;
    
    
    {
        // The instance initializer gives every instance, including those parse creates, its own
        // empty Vector.
        pairs=new Vector();
    }
    
    public static WantExtAppContents parse(XmlNode tag) {
        WantExtAppContents contents;
        if(tag == null) {
            contents = null;
        }
        else {
            contents=new WantExtAppContents();
            Enumeration pairs=tag.getChildren("pair");
            while(pairs.hasMoreElements()) {
                XmlNode pair=(XmlNode)pairs.nextElement();
                // Pairs are appended in document order, so rendering reproduces the input order.
                contents.addPair(KeyValuePair.parse(pair));
            }
        }
        return contents;
    }
    
    
    
    /**
     * Returns the internal Vector itself, so changes made through it alter this object's contents.
     */
    public Vector getPairs() {
        return pairs;
    }
    
    public void addPair(KeyValuePair pair) {
        pairs.addElement(pair);
    }
    
    public WrappedNode toElement() {
        WrappedNode parent=new WrappedNode("want-extapp-contents");
        for(int ix=0;ix<pairs.size();ix+=1) {
            KeyValuePair pair=(KeyValuePair)pairs.elementAt(ix);
            parent.addChild(pair.toXmlElement());
        }
        return parent;
    }
    
    public String toXmlString() {
        StringBuffer buffer=new StringBuffer();
        // The root tag here carries attribute="false", while toElement builds its root without it.
        buffer.append("<want-extapp-contents attribute=\"false\">");
        for(int ix=0;ix<pairs.size();ix+=1) {
            KeyValuePair pair=(KeyValuePair)pairs.elementAt(ix);
            buffer.append(pair.toXmlString());
        }
        buffer.append("</want-extapp-contents>");
        return buffer.toString();
        
    }
}

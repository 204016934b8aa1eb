package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class of the element tree (DomElement, WrappedNode, TpsElementNode, CategoryNode). Each
 * group of names below forwards in a ring, so a subclass overrides one name of each group and
 * every other name reaches it.
 */
public abstract class XmlNode {

    public abstract String getName();

    public abstract XmlNode getChild(int index);

    public abstract XmlNode getParent();

    public abstract int getChildCount();

    public XmlNode childAt(int index) {
        return getChild(index);
    }

    public void setName(String name) {
        throw new UnsupportedOperationException("cannot rename " + getName());
    }

    // Setting an attribute: setAttribute -> setAttributeBytes -> setAttr -> setAttribute.
    public void setAttribute(String name, byte[] value) {
        setAttributeBytes(name, value);
    }

    public void setAttributeBytes(String name, byte[] value) {
        setAttr(name, value);
    }

    public void setAttr(String name, byte[] value) {
        setAttribute(name, value);
    }

    // Reading an attribute: getAttribute <-> getAttr.
    public byte[] getAttribute(String name) {
        return getAttr(name);
    }

    public byte[] getAttr(String name) {
        return getAttribute(name);
    }

    public int getAttributeCount() {
        return getAttrCount();
    }

    public int getAttrCount() {
        return getAttributeCount();
    }

    public boolean hasAttribute(String name) {
        return hasAttr(name);
    }

    /** Looks the name up among the attribute names. */
    public boolean hasAttr(String name) {
        Enumeration e = getAttributeNames();
        while (e.hasMoreElements()) {
            if (name.equals(e.nextElement())) {
                return true;
            }
        }
        return false;
    }

    public void clearAttr(String name) {
        // Nodes keep their attributes unless a subclass can drop one.
    }

    public Enumeration getAttributeNames() {
        return attributeNames();
    }

    public Enumeration attributeNames() {
        return getAttributeNames();
    }

    // Adding a child: addChild <-> attach.
    public void addChild(XmlNode child) {
        attach(child);
    }

    public void attach(XmlNode child) {
        addChild(child);
    }

    public Enumeration getChildren() {
        return children();
    }

    public Enumeration children() {
        return getChildren();
    }

    /** The children with this name, in order. */
    public Enumeration getChildren(String name) {
        Vector found = new Vector();
        Enumeration e = getChildren();
        while (e.hasMoreElements()) {
            XmlNode child = (XmlNode) e.nextElement();
            if (name.equals(child.getName())) {
                found.addElement(child);
            }
        }
        return found.elements();
    }

    // Freeing spare room: compact -> trim -> clear -> compact.
    public void compact() {
        trim();
    }

    public void trim() {
        clear();
    }

    public void clear() {
        compact();
    }

    public void unlink() {
        throw new UnsupportedOperationException("read-only node " + getName());
    }

    /** Drops what a node caches about its children; nodes without a cache hold nothing. */
    public void clearChildCache() {
    }

    public void dispose() {
        clearChildCache();
    }

    /** The node, its attributes and its children, one node a line, indented by depth. */
    public String toIndentedString(int depth) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append('<').append(getName());
        Enumeration names = getAttributeNames();
        while (names.hasMoreElements()) {
            String key = (String) names.nextElement();
            byte[] value = getAttribute(key);
            sb.append(' ').append(key).append("=\"")
                    .append(value == null ? "" : new String(value)).append('"');
        }
        if (getChildCount() == 0) {
            return sb.append("/>\n").toString();
        }
        sb.append(">\n");
        Enumeration e = getChildren();
        while (e.hasMoreElements()) {
            sb.append(((XmlNode) e.nextElement()).toIndentedString(depth + 1));
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        return sb.append("</").append(getName()).append(">\n").toString();
    }

    // Other names that callers use for the operations above.

    public String getTagName() {
        return getName();
    }

    public boolean hasChild(String name) {
        return hasAttribute(name);
    }

    public boolean hasElement(String name) {
        return hasAttribute(name);
    }

    public boolean contains(String name) {
        return hasAttribute(name);
    }

    public boolean has(String name) {
        return hasAttribute(name);
    }

    public byte[] getBytes(String name) {
        return getAttribute(name);
    }

    public byte[] getBinary(String name) {
        return getAttribute(name);
    }

    public byte[] getData(String name) {
        return getAttribute(name);
    }

    public byte[] getBinaryAttribute(String name) {
        return getAttribute(name);
    }

    public byte[] getValueBytes(String name) {
        return getAttribute(name);
    }

    public byte[] getChildBytes(String name) {
        return getAttribute(name);
    }

    /** The attribute names, sorted as template keys hold them. */
    public Vector getValues() {
        Vector names = new Vector();
        Enumeration e = getAttributeNames();
        while (e.hasMoreElements()) {
            names.addElement(e.nextElement());
        }
        java.util.Collections.sort(names);
        return names;
    }

    public void putBytes(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void putBinary(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void putBinaryAttribute(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void putAttribute(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void put(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void putData(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void addBytes(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void addBinary(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void addAttribute(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void setBytes(String name, byte[] value) {
        setAttribute(name, value);
    }

    public void setBinary(String name, byte[] value) {
        setAttribute(name, value);
    }

    /** Stores the text, normalized, as UTF-8 bytes. */
    public void putAttribute(String name, String value) {
        setAttribute(name, StringUtils2.toBytes(StringUtils2.normalize(value)));
    }

    public void put(String name, String value) {
        putAttribute(name, value);
    }

    public void addAttribute(String name, String value) {
        putAttribute(name, value);
    }

    public void addString(String name, String value) {
        putAttribute(name, value);
    }

    public void appendChild(XmlNode child) {
        addChild(child);
    }

    public void add(XmlNode child) {
        addChild(child);
    }

    public Enumeration getChildrenNamed(String name) {
        return getChildren(name);
    }

    public Enumeration getChildrenByName(String name) {
        return getChildren(name);
    }

    public Enumeration getAllChildren() {
        return getChildren();
    }

    /** Called once a parsed tree is complete: frees spare room. */
    public void finish() {
        compact();
    }

    /** The next child of this node's parent, or null at the end or without a parent. */
    public XmlNode getNextSibling() {
        XmlNode parent = getParent();
        if (parent == null) {
            return null;
        }
        Enumeration e = parent.getChildren();
        while (e.hasMoreElements()) {
            if (e.nextElement() == this) {
                return e.hasMoreElements() ? (XmlNode) e.nextElement() : null;
            }
        }
        return null;
    }
}

/*
 * Presents one entry of a flat FrameTable as a read-only XmlNode. Entries sit in the table's
 * components array and are linked to their parent by parentIndex and to their next sibling by
 * nextIndex. Attribute values lie in the shared rawData array starting at offset, and the
 * KeyedVector supplies the tag name and the attribute names. Children are walked with
 * SiblingEnumeration, while the setters, addChild and compact do nothing.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

class CategoryNode extends XmlNode {

    int            index;
    int            nextIndex;
    int            parentIndex;
    int            offset;
    Vector         childCache;
    FrameTable     tree;
    KeyedVector    keyed;
    /**
     * -1 means the children have not been counted yet. The first getChildCount fills it and later
     * calls reuse it, and clearChildCache does not reset it.
     */
    int            childCount = -1;

    CategoryNode(FrameTable tree, KeyedVector keyed, int index) {
        this.tree = tree;
        this.keyed = keyed;
        this.index = index;
    }

    @Override
    public String getName() {
        return keyed.name;
    }

    @Override
    public XmlNode getChild(int index) {
        // The child list is built once from getChildren and reused until clearChildCache. An index
        // out of range makes the Vector throw.
        if (childCache == null) {
            childCache = new Vector();
            Enumeration e = getChildren();
            while (e.hasMoreElements())
                childCache.addElement(e.nextElement());
        }
        return (XmlNode) childCache.elementAt(index);
    }

    @Override
    public void setAttribute(String paramName, byte[] bytes) {}

    @Override
    public void addChild(XmlNode child) {}

    @Override
    public byte[] getAttribute(String name) {
        // Searches the names in order, and the match position i selects rawData[offset + i]. For
        // example, with offset 5 the third name reads rawData[7].
        for (int i = 0; i < keyed.items.size(); i++)
            if (name.equals(keyed.items.elementAt(i)))
                return tree.rawData[i + offset];
        throw new MissingAttributeException(name);
    }

    @Override
    public XmlNode getParent() {
        return parentIndex == -1 ? null : tree.components[parentIndex];
    }

    @Override
    public void setName(String name) {}

    @Override
    public int getAttributeCount() {
        return keyed.items.size();
    }

    @Override
    public void dispose() {
        super.dispose();
        try {
            Enumeration e = getChildren();
            while (e.hasMoreElements())
                ((CategoryNode) e.nextElement()).dispose();
            // Only the root (parentIndex -1) drops the shared arrays, and it does so after its
            // children have been walked through them. Any exception is ignored so the fields below
            // are still cleared.
            if (parentIndex == -1) {
                tree.components = null;
                tree.rawData = null;
            }
        } catch (Exception e) {}
        tree = null;
        keyed = null;
    }

    @Override
    public Enumeration getAttributeNames() {
        return keyed.items.elements();
    }

    @Override
    public Enumeration getChildren() {
        return new SiblingEnumeration(this);
    }

    @Override
    public int getChildCount() {
        if (childCount == -1)
            childCount = VectorUtils.count(getChildren());
        return childCount;
    }

    @Override
    public void clearChildCache() {
        if (childCache != null) {
            childCache.removeAllElements();
            childCache = null;
        }
    }

    @Override
    public void compact() {}
}

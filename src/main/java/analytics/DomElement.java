/*
 * Mutable XML tree node that stores a name, a lazily created table of byte-array attributes and a
 * lazily created child list, and keeps parent links in step with the child lists. A node belongs
 * to at most one parent at a time: addChild sets the link, unlink clears it, and attaching a node
 * that still has a parent throws.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DomElement extends XmlNode {
  private DomElement parent;
  private Hashtable attributes;
  private Vector children;
  private String name;

  public DomElement(String initialName) {
    this(initialName, null);
  }

  /**
   * Passing a parent attaches this node through the parent's addChild; the parent must be a
   * DomElement or the cast fails.
   */
  public DomElement(String initialName, XmlNode parent) {
    name = initialName;
    if (parent != null) {
      ((DomElement)parent).addChild(this);
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public XmlNode getChild(int idx) {
    // Until a child is added, every index is out of range.
    if (children == null) {
      throw new IndexOutOfBoundsException();
    } else {
      return (XmlNode)children.elementAt(idx);
    }
  }

  public void setAttribute(String attrName, String value) {
    // String values are converted to bytes through StringUtils2 and then stored like any byte
    // attribute.
    setAttribute(attrName, StringUtils2.toBytes(StringUtils2.normalize(value)));
  }

  @Override
  public void setAttribute(String attrName, byte[] value) {
    if (attributes == null) {
      attributes = new Hashtable(3);
    }
    // Putting a name that is already present replaces its earlier value.
    attributes.put(attrName, value);
  }

  @Override
  public void addChild(XmlNode subElement) {
    // Rejects a node that still has a parent, so it must be unlinked first.
    if (((DomElement)subElement).parent != null) {
      throw new IllegalStateException("attaching a child with a parent");
    } else {
      if (children == null) {
        children = new Vector();
      }
      children.addElement(subElement);
      ((DomElement)subElement).parent = this;
    }
  }

  @Override
  public byte[] getAttribute(String attrName) {
    byte[] value = attributes == null ? null : (byte[])attributes.get(attrName);
    // An absent attribute throws MissingAttributeException instead of returning null; call
    // hasAttribute to test first.
    if (value == null) {
      throw new MissingAttributeException(attrName);
    } else {
      return value;
    }
  }

  @Override
  public XmlNode getParent() {
    return parent;
  }

  @Override
  public void setName(String newName) {
    name = newName;
  }

  @Override
  public int getAttributeCount() {
    return attributes == null ? 0 : attributes.size();
  }

  @Override
  public boolean hasAttribute(String attrName) {
    return attributes == null ? false : attributes.containsKey(attrName);
  }

  @Override
  public Enumeration getAttributeNames() {
    return attributes == null ? new EmptyEnumeration() : attributes.keys();
  }

  @Override
  public Enumeration getChildren() {
    return children == null ? new EmptyEnumeration() : children.elements();
  }

  @Override
  public int getChildCount() {
    return children == null ? 0 : children.size();
  }

  @Override
  public void compact() {
    // Trims this node's child storage, then recurses into every child.
    if (children != null) {
      children.trimToSize();
    }
    Enumeration i = getChildren();
    while (i.hasMoreElements()) {
      ((XmlNode)i.nextElement()).compact();
    }
  }

  @Override
  public void unlink() {
    if (parent == null) {
      throw new IllegalStateException("unlink element without a parent");
    } else {
      if (parent.children != null) {
        parent.children.removeElement(this);
      }
      parent = null;
    }
  }
}

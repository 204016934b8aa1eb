/*
 * Wraps an XmlNode and forwards each node operation to it, so callers work with one type whatever
 * node class sits underneath. The static useAltImpl flag, read when a named node is built, picks
 * which class that is. Methods returning a single node wrap it again, and unwrap hands back the
 * inner node.
 */
package analytics;

import java.util.Enumeration;

public class WrappedNode extends XmlNode
{
    /**
     * Read only in the named-node constructor, so changing it affects nodes built afterwards, not
     * existing ones.
     */
    public static boolean useAltImpl = false;
    private XmlNode        wrapped;
    
    public WrappedNode(String name)
    {
        this(name, null);
    }
    
    public WrappedNode(String name, WrappedNode parent)
    {
        if (useAltImpl)
        {
            // The parent's inner node is passed, not the wrapper itself.
            wrapped = new TpsElementNode(name, parent != null ? parent.wrapped : null);
        }
        else
        {
            wrapped = new DomElement(name, parent != null ? parent.wrapped : null);
        }
    }
    
    public WrappedNode(XmlNode n)
    {
        wrapped = n;
    }
    
    @Override
    public String getName()
    {
        return wrapped.getName();
    }
    
    @Override
    public XmlNode getChild(int pos)
    {
        return new WrappedNode(wrapped.getChild(pos));
    }
    
    public void setAttribute(String name, String value)
    {
        setAttributeBytes(name, StringUtils2.toBytes(StringUtils2.convert(value)));
    }
    
    @Override
    public void setAttributeBytes(String name, byte[] value)
    {
        wrapped.setAttributeBytes(name, value);
    }
    
    @Override
    public void addChild(XmlNode child)
    {
        // The child must be a WrappedNode, or this cast throws ClassCastException; only its inner
        // node is attached.
        wrapped.addChild(((WrappedNode) child).wrapped);
    }
    
    @Override
    public byte[] getAttribute(String name)
    {
        return wrapped.getAttribute(name);
    }
    
    @Override
    public XmlNode getParent()
    {
        XmlNode parent = wrapped.getParent();
        // An inner node with no parent gives null here rather than a wrapper around null.
        return parent != null ? new WrappedNode(parent) : null;
    }
    
    @Override
    public void setName(String name)
    {
        wrapped.setName(name);
    }
    
    @Override
    public int getAttributeCount()
    {
        return wrapped.getAttributeCount();
    }
    
    @Override
    public boolean hasAttribute(String name)
    {
        return wrapped.hasAttribute(name);
    }
    
    @Override
    public Enumeration getAttributeNames()
    {
        return wrapped.getAttributeNames();
    }
    
    @Override
    public Enumeration getChildren()
    {
        // Returns the inner node's enumeration as it is; unlike getChild, its elements are not
        // wrapped.
        return wrapped.getChildren();
    }
    
    @Override
    public int getChildCount()
    {
        return wrapped.getChildCount();
    }
    
    @Override
    public void trim()
    {
        wrapped.trim();
    }
    
    @Override
    public void unlink()
    {
        wrapped.unlink();
    }
    
    public XmlNode unwrap()
    {
        return wrapped;
    }
}

package analytics;

import com.jalnetec.jni.NativeMutableTPSElement;

import java.util.Enumeration;

/**
 * Implementation of XmlNode that wraps a
 * <code>NativeMutableTPSElement</code>.
 */
public class TpsElementNode extends XmlNode {
	NativeMutableTPSElement element;

	/**
	 * Creates node and attaches it not to any parent.
	 * 
	 * @param aName
	 *            - explicit name for this node.
	 */
	public TpsElementNode(String aName) {
		this(aName, null);
	}
	
	/**
	 * Creates a node with specified name and optional parent. If parent is
	 * specified then the element is attached to it, otherwise it is not
	 * attached to any parent.
	 * 
	 * @param aName
	 *            - explicit name for this node.
	 * @param aParent
	 *            - parent node.
	 */
	public TpsElementNode(String aName, XmlNode aParent) {
		// aParent must be a TpsElementNode, or the cast throws ClassCastException.
		this.element = new NativeMutableTPSElement(aName);
		
		if (aParent != null) {
			((TpsElementNode)aParent).element.attach(element);
		}
	}
	
	/**
	 * Wraps some existing element.
	 * 
	 * @param aElement
	 *            - element to wrap.
	 */
	public TpsElementNode(NativeMutableTPSElement aElement) {
		this.element = aElement;
	}
	
	@Override
	public String getName() {
		return element.getName();
	}
	
	@Override
	public XmlNode childAt(int aIndex) {
		return getChild(aIndex);
	}
	
	@Override
	public void setAttr(String aName, byte[] aValue) {
		// A null value is passed on with length 0.
		element.setAttr(aName, aValue, (aValue == null) ? 0 : aValue.length);
	}
	
	@Override
	public void attach(XmlNode aNode) {
		// aNode must be a TpsElementNode, or the cast throws ClassCastException.
		NativeMutableTPSElement child = ((TpsElementNode)aNode).element;
		element.attach(child);
	}
	
	@Override
	public byte[] getAttr(String aName) {
		return element.getAttr(aName);
	}
	
	@Override
	public XmlNode getParent() {
		return getParentNode();
	}
	
	@Override
	public void clearAttr(String aName) {
	}
	
	@Override
	public int getAttrCount() {
		return element.getAttrCount();
	}
	
	@Override
	public boolean hasAttr(String aName) {
		// An empty value counts as absent, and so does any exception from the native lookup. This
		// means parse methods skip an empty numeric attribute.
		boolean result = false;
		try {
			byte[] attr = element.getAttr(aName);
			result = attr != null && attr.length != 0;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Returns a child node at specified index (just wraps a call to the
	 * wrapped element)
	 * 
	 * @param aIndex
	 *            - index of the child.
	 * @return node at <code>aIndex</code>.
	 * @see NativeMutableTPSElement#getChild(int)
	 */
	public TpsElementNode getChild(int aIndex) {
		// Each call returns a new wrapper, so two wrappers for the same child are not ==.
		return new TpsElementNode(element.getChild(aIndex));
	}
	
	@Override
	public Enumeration attributeNames() {
		// Attribute names are read by index, in order.
		return new AttributeEnumerator(this);
	}
	
	@Override
	public Enumeration children() {
		return new ChildEnumerator(this);
	}
	
	@Override
	public int getChildCount() {
		return element.getChildCount();
	}

	@Override
	public void clear() {
	}
	
	/**
	 * Unlinks this node from its parent (just wrapper for a call to the
	 * wrapped element).
	 * 
	 * @see NativeMutableTPSElement#unlink()
	 */
	@Override
	public void unlink() {
		element.unlink();
	}

	/**
	 * Returns wrapped element.
	 * 
	 * @return wrapped element
	 */
	public NativeMutableTPSElement getElement() {
		return element;
	}

	/**
	 * Returns a node wrapping the parent of the wrapped element.
	 * 
	 * @return parent.
	 */
	public TpsElementNode getParentNode() {
		// Returns a new wrapper on every call, as getChild does.
		return new TpsElementNode(element.getParent());
	}

	@Override
	public String toString() {
		return toIndentedString(0);
	}

	
}

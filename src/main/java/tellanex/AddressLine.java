/*
 * Holds one line of address text and converts it to and from XML. fromXml reads the text child,
 * while toXmlElement and toXmlString each write an address-line element whose text child appears
 * only when text is non-null.
 */
package tellanex;

import analytics.WrappedNode;
import analytics.XmlNode;
import analytics.XmlUtils;

public class AddressLine {

	private static final int VERSION = 1;
	private static final int ID_CODE = 2;

	private String text;

	/**
	 * get <code>{@link AddressLine}</code> instance from specified XmlNode
	 *
	 * @param addressLine
	 * @return instance of <code>{@link AddressLine}</code>
	 */
	public static AddressLine fromXml(XmlNode addressLine) {
		AddressLine result;
		// A null node gives a null result rather than an empty line.
		if (addressLine == null) {
			result = null;
		} else {
			result = new AddressLine();
			result.setText(XmlUtils.getStringOrEmpty(addressLine, "text"));
		}
		return result;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public WrappedNode toXmlElement() {
		WrappedNode e = new WrappedNode("address-line");
		if (text != null) XmlUtils.putString(e, "text", text);
		return e;
	}

	public String toXmlString() {
		StringBuffer sb = new StringBuffer();
		// The markup is written by hand with the same element names that toXmlElement uses.
		sb.append("<address-line attribute=\"false\">");
		if (text != null) sb.append("<text attribute=\"true\" type=\"string\">").append(text).append("</text>");
		sb.append("</address-line>");
		return sb.toString();
	}
}

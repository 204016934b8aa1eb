/*
 * Converts an avoid entry between an XmlNode, a WrappedNode and an XML string, holding one string
 * in data.
 */
package analytics;

public class AvoidElement {
	private static final int TYPE_ID = 13;

	private static final int VERSION = 1;

	private String data;

	/**
	 * Returns null for null xml; otherwise data is whatever XmlUtils.getStringOrEmpty gives for
	 * the "value" child.
	 */
	public static AvoidElement parse(XmlNode xml) {
		AvoidElement avoid = null;
		if (xml == null)
			return null;
		avoid = new AvoidElement();
		avoid.setData(XmlUtils.getStringOrEmpty(xml, "value"));
		return avoid;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public WrappedNode toElement() {
		WrappedNode avoidElement = new WrappedNode("avoid");
		if (data != null) {
			XmlUtils.putString(avoidElement, "value", data);
		}
		return avoidElement;
	}

	/**
	 * With null data the result is just the empty element <avoid attribute="false"></avoid>.
	 */
	public String toXml() {
		StringBuffer xml = new StringBuffer();
		xml.append("<avoid attribute=\"false\">");
		if (data != null) {
			xml.append("<value attribute=\"true\" type=\"string\">").append(
					data).append("</value>");
		}
		xml.append("</avoid>");
		return xml.toString();
	}
}

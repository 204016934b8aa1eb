package analytics;

/**
 * LineSeparatorInfo.
 * 
 */
public class LineSeparatorInfo {
	private static final int ELEMENT_CODE = 51;

	private static final int REVISION = 1;

	private String separator;

	/**
	 * Parse LineSeparatorInfo from XmlNode.
	 * 
	 * @param node
	 *            : input node
	 * @return LineSeparatorInfo: result, or null if the node is null
	 */
	public static LineSeparatorInfo parse(XmlNode node) {
		// A null node yields null rather than an empty object.
		if (node == null) {
			return null;
		}
		LineSeparatorInfo result = new LineSeparatorInfo();
		result.setSeparator(XmlUtils.getStringOrEmpty(node, "separator"));
		return result;
	}

	/**
	 * Get the separator.
	 * 
	 */
	public String getSeparator() {
		return separator;
	}

	/**
	 * Set the separator.
	 * 
	 */
	public void setSeparator(String separator) {
		this.separator = separator;
	}

	/**
	 * Converts to an xml element.
	 */
	public WrappedNode toElement() {
		WrappedNode result = new WrappedNode("line-separator");
		if (separator != null) {
			XmlUtils.putString(result, "separator", separator);
		}
		return result;
	}

	/**
	 * Converts to xml string.
	 * 
	 * 
	 * @return The xml string represent this object.
	 */
	public String toXml() {
		// Hand-built form of the element that toElement produces. The separator text is escaped
		// before it is appended.
		StringBuffer sb = new StringBuffer();
		sb.append("<line-separator attribute=\"false\">");
		if (separator != null) {
			sb.append("<separator attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(separator)).append("</separator>");
		}
		sb.append("</line-separator>");
		return sb.toString();
	}
}

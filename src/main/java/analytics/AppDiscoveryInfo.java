package analytics;

public class AppDiscoveryInfo {

	private static final int APP_DISCOVERY_ID = 8;

	private static final int NO_FLAGS = 0;

	private boolean present;

	/**
	 * Parse {@link AppDiscoveryInfo} from {@link XmlNode}.
	 * 
	 * @param node
	 *            the xml element.
	 * @return {@link AppDiscoveryInfo} object. return null if the node is
	 *         null.
	 */
	public static AppDiscoveryInfo parse(XmlNode node) {
		// A null node yields null rather than an empty object.
		if (node == null) {
			return null;
		}
		AppDiscoveryInfo appDiscoveryInfo = new AppDiscoveryInfo();
		// present depends only on whether an app-present child exists. Its content is ignored.
		appDiscoveryInfo.setPresent(XmlElementUtil.hasChild(node, "app-present"));
		return appDiscoveryInfo;

	}

	/**
	 * Set the present for this.
	 * 
	 * @param present
	 *            the present.
	 */
	public void setPresent(boolean present) {
		this.present = present;
	}

	/**
	 * Get the isPresent for this.
	 * 
	 * @return boolean the present value.
	 */
	public boolean isPresent() {
		return this.present;
	}

	/**
	 * Converts to an xml element.
	 */
	public WrappedNode toElement() {
		WrappedNode result = new WrappedNode("app-discovery");
		if (this.present) {
			new WrappedNode("app-present", result);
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
		// Hand-built form of the same structure that toElement produces.
		StringBuffer sb = new StringBuffer();
		sb.append("<app-discovery attribute=\"false\">");
		if (this.present) {
			sb.append("<app-present attribute=\"false\">").append("</app-present>");
		}
		sb.append("</app-discovery>");
		return sb.toString();
	}
}

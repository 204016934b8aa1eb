package analytics;

/**
 * Reads the image of a load-image reply.
 */
public class ProviderParser {

	private ProviderParser() {
	}

	public static RouteData parse(XmlNode node) {
		XmlNode image = XmlElementUtil.getChild(node, "image");
		if (image == null) {
			image = node;
		}
		return new RouteData(XmlUtils.getBytesOrEmpty(image, "data"), XmlUtils.getStringOrEmpty(image, "format"));
	}
}

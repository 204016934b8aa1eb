package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class BundleOptionList {

	private Vector options = new Vector();

	/**
	 * Largest token among the parsed bundles. It stays 0 when there are none or none is positive.
	 */
	private int maxToken = 0;

	/**
	 * Parse the XML XmlNode and create a BundleOptionList object.
	 * 
	 * @param node The XmlNode to parse with.
	 * @return The parsed BundleOptionList object.
	 */
	public static BundleOptionList parse(XmlNode node) {
		BundleOptionList obj;
		XmlNode objNode = null;

		if (node == null) {
			obj = null;
		} else {
			obj = new BundleOptionList();

			XmlNode tmpObjNode = null;
			int _maxToken = 0;

			Enumeration elements = node.getChildren("bundle-option"); //$NON-NLS-1$
			while (elements.hasMoreElements()) {
				BundleOption bundle = new BundleOption();
				objNode = (XmlNode) elements.nextElement();

				bundle.setTitle(XmlUtils.getStringOrEmpty(objNode, "title"));

				bundle.setDescription(XmlUtils.getStringOrEmpty(objNode, "description"));

				bundle.setName(XmlUtils.getStringOrEmpty(objNode, "name"));

				bundle.setRegion(XmlUtils.getStringOrEmpty(objNode, "region"));

				// The token is read as a long and narrowed to int, keeping the low 32 bits.
				// Example: 4294967297 becomes 1.
				int token = (int) NumericXmlUtils.getLong(objNode, "token");
				bundle.setToken(token);

				if (token > _maxToken) {
					_maxToken = token;
				}

				// A bundle-option is expected to have a price-list child. The feature-list child
				// is optional.
				tmpObjNode = XmlElementUtil.getChild(objNode, "price-list");
				Enumeration elem = tmpObjNode.getChildren("price-option"); //$NON-NLS-1$
				while (elem.hasMoreElements()) {
					XmlNode priceNode = (XmlNode) elem.nextElement();
					PriceOption option = new PriceOption();

					option.setData(XmlUtils.getStringOrEmpty(priceNode, "data"));

					// enddate is set only when present, so otherwise the option keeps 0.
					if (priceNode.hasChild("enddate")) {
						option.setEndDate((int) NumericXmlUtils.getLong(priceNode, "enddate"));
					}

					option.setType(XmlUtils.getStringOrEmpty(priceNode, "type"));

					XmlNode recommendedNode = XmlElementUtil.getChild(priceNode, "recommended-option");
					// The presence of recommended-option alone marks the price as recommended. Its
					// formatted text is optional.
					if (recommendedNode != null) {
						option.setRecommended(true);
						XmlNode textNode = XmlElementUtil.getChild(recommendedNode, "formatted-text");
						if (textNode != null) {
							ItemList2 formattedText = EventXmlCodec.parseFormattedText(textNode);
							option.setRecommendedOption(formattedText);
						}
					}

					bundle.addOption(option);
				}

				tmpObjNode = XmlElementUtil.getChild(objNode, "feature-list");
				if (tmpObjNode != null) {
					bundle.setFeatureCode(XmlUtils.getStringOrEmpty(tmpObjNode, "code"));
				}

				// Bundles are kept in document order.
				obj.addOption(bundle);
			}

			obj.maxToken = _maxToken;
		}

		return obj;
	}

	/**
	 * Getter method for the <code>options</code> property.
	 * 
	 * @return the <code>options</code> property.
	 */
	public Vector getOptions() {
		return this.options;
	}

	/**
	 * Setter method for the <code>options</code> property.
	 * 
	 * @param options The new value to set.
	 */
	public void setOptions(Vector options) {
		// maxToken is not recomputed when options are replaced or added.
		this.options = options;
	}

	/**
	 * Add function for the <code>options</code> property.
	 * 
	 * @param option The new value to add.
	 */
	public void addOption(BundleOption option) {
		this.options.addElement(option);
	}

	/**
	 * Getter method for the <code>maxToken</code> property.
	 * 
	 * @return the <code>maxToken</code> property.
	 */
	public int getMaxToken() {
		return this.maxToken;
	}
}

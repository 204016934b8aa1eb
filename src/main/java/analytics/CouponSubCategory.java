/*
 * Holds the text of a coupon sub-category, reads it from an XML node, and writes it back either as
 * a WrappedNode tree or as a hand-built XML string.
 */
package analytics;

public class CouponSubCategory {
	private static final int VERSION = 1;
	private static final int MAX_LENGTH = 24;
	private String text;
	/**
	 * A null node gives null, so callers can pass an absent child straight through. Otherwise the
	 * text is read with getStringOrEmpty.
	 */
	public static CouponSubCategory parse(XmlNode node) {
		CouponSubCategory couponSubCategory = null;
		if (node == null)
			couponSubCategory = null;
		else {
			couponSubCategory = new CouponSubCategory();
			couponSubCategory.setText(XmlUtils.getStringOrEmpty(node,
					"coupon-sub-category-text"));
		}
		return couponSubCategory;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The text child is added only when text is non-null, so an object with null text becomes an
	 * empty element.
	 */
	public WrappedNode toElement() {
		WrappedNode elem = new WrappedNode("coupon-sub-category");
		if (text != null)
			XmlUtils.putString(elem, "coupon-sub-category-text", text);
		return elem;
	}

	/**
	 * The outer element is always written, and the text is escaped with CarrierInfo.escapeXml only
	 * when it is non-null.
	 */
	public String toXml() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<coupon-sub-category attribute=\"false\">");
		if (text != null)
			buffer
					.append(
							"<coupon-sub-category-text attribute=\"true\" type=\"string\">")
					.append(CarrierInfo.escapeXml(text)).append("</coupon-sub-category-text>");
		buffer.append("</coupon-sub-category>");
		return buffer.toString();
	}

}

/*
 * Models the store data attached to coupons: broad category, category, sub-category, coupon count,
 * place, and retailer id and name. parse builds it from an XML node and delegates each nested part
 * to that part's own parser. toElement and toXml write it back, as a WrappedNode tree or as an XML
 * string. Each part is written only when it is non-null, so a partly filled object produces no
 * empty placeholders.
 */
package analytics;

public class StoreData2 {

	private static final int PAGE_SIZE = 7;
	private static final int HASH_SEED = 93;
	private CouponBroadCategory broadCategory;
	private CouponCategory category;
	private Integer couponCount;
	private CouponSubCategory subCategory;
	private Place3 place;
	private String retailerId;
	private String retailerName;

	/**
	 * A null node gives null. Nested parts are looked up by child name and handed to their
	 * parsers, which may return null for a missing child, as CouponSubCategory.parse does.
	 */
	public static StoreData2 parse(XmlNode node) {
		StoreData2 storeData = null;
		if (node == null) {
			storeData = null;
		} else {
			storeData = new StoreData2();
			storeData.setBroadCategory(CouponBroadCategory
					.parse(XmlElementUtil
							.getChild(node, "coupon-broad-category")));
			storeData.setCategory(CouponCategory.fromXml(XmlElementUtil
					.getChild(node, "coupon-category")));
			// Coupon count is the only field guarded by hasChild. When the child is absent, the
			// count stays null and both writers skip it.
			if (node.hasChild("coupon-count"))
				storeData.setCouponCount(new Integer(IntAttributes
						.getIntAttribute(node, "coupon-count")));
			storeData.setSubCategory(CouponSubCategory
					.parse(XmlElementUtil.getChild(node,
							"coupon-sub-category")));
			storeData.setPlace(Place3.parse(XmlElementUtil.getChild(node,
					"place")));
			// Retailer id and name are read with getStringOrEmpty, not through a nested parser.
			storeData
					.setRetailerId(XmlUtils.getStringOrEmpty(node, "retailer-id"));
			storeData.setRetailerName(XmlUtils.getStringOrEmpty(node,
					"retailer-name"));
		}
		return storeData;
	}

	public CouponBroadCategory getBroadCategory() {
		return broadCategory;
	}

	public void setCouponCount(Integer couponCount) {
		this.couponCount = couponCount;
	}

	public void setRetailerId(String retailerId) {
		this.retailerId = retailerId;
	}

	public void setBroadCategory(CouponBroadCategory broadCategory) {
		this.broadCategory = broadCategory;
	}

	public void setSubCategory(CouponSubCategory subCategory) {
		this.subCategory = subCategory;
	}

	public void setPlace(Place3 place) {
		this.place = place;
	}

	public void setCategory(CouponCategory category) {
		this.category = category;
	}

	public CouponCategory getCategory() {
		return category;
	}

	public void setRetailerName(String retailerName) {
		this.retailerName = retailerName;
	}

	public Integer getCouponCount() {
		return couponCount;
	}

	public CouponSubCategory getSubCategory() {
		return subCategory;
	}

	public Place3 getPlace() {
		return place;
	}

	public String getRetailerId() {
		return retailerId;
	}

	public String getRetailerName() {
		return retailerName;
	}

	/**
	 * Children are added in this order: broad category, category, count, sub-category, place,
	 * retailer id, retailer name. Each is added only when present.
	 */
	public WrappedNode toElement() {
		WrappedNode node = new WrappedNode("store-data");
		if (broadCategory != null)
			node.addChild(broadCategory.toElement());

		if (category != null)
			node.addChild(category.toElement());
		if (couponCount != null)
			IntAttributes.putIntAttribute(node, "coupon-count", couponCount
					.intValue());
		if (subCategory != null)
			node.addChild(subCategory.toElement());
		if (place != null)
			node.addChild(place.toXmlElement());
		if (retailerId != null)
			XmlUtils.putString(node, "retailer-id", retailerId);
		if (retailerName != null)
			XmlUtils.putString(node, "retailer-name", retailerName);
		return node;
	}

	/**
	 * The order here differs from toElement: count, retailer id and retailer name come first, then
	 * broad category, category, sub-category and place. Only the retailer strings are escaped. For
	 * example, a count of 3 with retailer id r1 and nothing else gives the store-data element
	 * containing a coupon-count of 3 followed by a retailer-id of r1.
	 */
	public String toXml() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<store-data attribute=\"false\">");
		if (couponCount != null)
			buffer.append(
					"<coupon-count attribute=\"true\" type=\"int32\">").append(
					couponCount.intValue()).append("</coupon-count>");
		if (retailerId != null)
			buffer.append(
					"<retailer-id attribute=\"true\" type=\"string\">").append(
					CarrierInfo.escapeXml(retailerId)).append("</retailer-id>");
		if (retailerName != null)
			buffer
					.append(
							"<retailer-name attribute=\"true\" type=\"string\">")
					.append(CarrierInfo.escapeXml(retailerName)).append("</retailer-name>");
		// Nested parts produce their own XML strings, each through its own method name.
		if (broadCategory != null)
			buffer.append(broadCategory.toXmlString());
		if (category != null)
			buffer.append(category.toXmlString());
		if (subCategory != null)
			buffer.append(subCategory.toXml());
		if (place != null)
			buffer.append(place.toXmlString());
		buffer.append("</store-data>");
		return buffer.toString();
	}

}

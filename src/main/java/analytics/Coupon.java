/*
 * Models a coupon offer with optional money, date and text fields, and converts it to and from
 * XML. fromXml reads one node into a Coupon. toXmlNode builds a WrappedNode through the writer
 * counterparts of the same attribute helpers, and toXmlString writes the same fields as a
 * hand-built XML string. Numeric fields absent from the input stay null and are left out again on
 * output.
 */
package analytics;

public class Coupon {

	/**
	 * Returns null for a null node. Numeric fields are set only when their attribute exists, while
	 * every string field is assigned from getStringOrEmpty whether or not the key is present.
	 */
	public static Coupon fromXml(XmlNode node)
	{
		if ( node == null ) {
			return null;
		} else {
			Coupon coupon = new Coupon();
			if ( node.hasAttribute( "buy-value" ) ) {
				// Boxing the primitive leaves null free to mean that the attribute was missing.
				coupon.setBuyValue( new Double(DoubleAttributes.readDouble(node, "buy-value") ));
			}
			coupon.setConditions( XmlUtils.getStringOrEmpty(node, "conditions") );
			coupon.setCouponCode( XmlUtils.getStringOrEmpty(node, "coupon-code") );
			coupon.setCurrency( XmlUtils.getStringOrEmpty(node, "currency") );
			coupon.setDealUrl( XmlUtils.getStringOrEmpty(node, "deal-url") );
			coupon.setDescription( XmlUtils.getStringOrEmpty(node, "description") );
			if ( node.hasAttribute( "discount-type" ) ) {
				coupon.setDiscountType(
						new Integer(IntAttributes.getIntAttribute( node, "discount-type"  ))  );

			}
			if ( node.hasAttribute( "discount-value" ) ) {
				coupon.setDiscountValue(
						new Double(DoubleAttributes.readDouble(node, "discount-value" ))  );
			}
			if ( node.hasAttribute( "expiration-date" ) ) {
				// Dates are read as long values and stored without conversion.
				coupon.setExpirationDate( new Long( NumericXmlUtils.getLong( node, "expiration-date" )) );
			}
			coupon.setId( XmlUtils.getStringOrEmpty(node, "id") );
			if ( node.hasAttribute( "list-value" ) ) {
				coupon.setListValue( new Double (DoubleAttributes.readDouble(node, "list-value") ));
			}
			if ( node.hasAttribute( "start-date" ) ) {
				coupon.setStartDate( new Long ( NumericXmlUtils.getLong( node, "start-date" ) ) );
			}
			coupon.setTitle( XmlUtils.getStringOrEmpty(node, "title") );
			return coupon;
		}
	}
 
	/**
	 * The estimated price the consumer has to pay to buy something
	 */
	private Double	buyValue;

	/**
	 * Integer code copied from the discount-type attribute, or null when that attribute is absent.
	 */
	private Integer	discountType;

 
	/**
	 * The expiration date of the coupon
	 */
	private Long	expirationDate;
 
	/**
	 * Any conditions that apply to this coupon
	 */
	private String	conditions;

 
	/**
	 * The discount value, corresponds to percentage and value discounts depending on the discount type
	 */
	private Double	discountValue;

	/**
	 * The starting date of the coupon
	 */
	private Long	startDate;

	/**
	 * Code text of the coupon; it is escaped only when toXmlString writes it.
	 */
	private String couponCode;

	 
	/**
	 * The estimated value the goods have at a regular selling price
	 */
	private Double listValue;

	 
	/**
	 * The currency used to display monetary values
	 */
	private String currency;

	 
	/**
	 * A web link to the deal
	 */
	private String dealUrl;

	/**
	 * Description text; like the other strings, it is escaped only by toXmlString.
	 */
	private String description;

	 
	/**
	 * The id of the coupon
	 */
	private String id;

 
	/**
	 * The coupon title
	 */
	private String title;
 
	public Double getBuyValue() {
		return buyValue;
	}

	/**
	 * Setters store the value as given, including null, and a null field makes both writers skip
	 * it.
	 */
	public void setBuyValue(Double debsiVal) {
		buyValue = debsiVal;
	}

	public void setDiscountType (Integer debsiVal) {
		discountType = debsiVal;
	}

	public void setExpirationDate (Long debsiVal)
	{
		expirationDate = debsiVal;
	}

	public void setConditions (String debsiVal)
	{
		conditions = debsiVal;
	}

	public String getConditions() {
		return conditions;
	}

	public void setDiscountValue (Double debsiVal)
	{
		discountValue = debsiVal;
	}

	public void setStartDate (Long debsiVal)
	{
		this.startDate = debsiVal;
	}
	public void setCouponCode (String debsiVal)
	{
		couponCode = debsiVal;	
	}
	public String getCouponCode() {
		return couponCode;
	}

	public void setListValue(Double debsiVal) {
		listValue = debsiVal;	
	}

	public void setCurrency (String debsiVal)
	{
		currency = debsiVal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setDealUrl (String debsiVal)
	{
		dealUrl = debsiVal;
	}
	public String getDealUrl() {
		return dealUrl;
	}
	public void setDescription (String debsiVal)
	{
		description	 = debsiVal;
	}
	public String getDescription() {
		return description;
	}
	public void setId (String debsiVal)
	{
		id = debsiVal;
	}
	public void setTitle (String debsiVal)
	{
		title = debsiVal;
	}

	public Integer getDiscountType() {
		return discountType;
	}

	public Double getDiscountValue ()
	{
		return discountValue;
	}

	public Long getExpirationDate() {
		return expirationDate;
	}

	public String getId() {
		return id;
	}

	public Double getListValue() {
		return listValue;
	}

	public Long getStartDate() {
		return startDate;
	}

	public String getTitle() {
		return title;
	}

	private static final int HASH_SEED = 23;
	private static final int MASK_BITS = 0x1FFF;

	/**
	 * Builds a coupon-data node that holds only the fields that are not null, using the writer
	 * counterparts of the helpers fromXml reads with.
	 */
	public WrappedNode toXmlNode() 
	{
		WrappedNode node = new WrappedNode ("coupon-data");

		if ( buyValue != null ) {
			DoubleAttributes.writeDouble(node, "buy-value",buyValue.doubleValue() );
		}
		if ( conditions != null ) {
			XmlUtils.putString(node, "conditions", conditions );
		}
		if ( couponCode != null ) {
			XmlUtils.putString(node, "coupon-code", couponCode );
		}
		if ( currency != null ) {
			XmlUtils.putString(node, "currency", currency );
		}
		if ( dealUrl != null ) {
			XmlUtils.putString(node, "deal-url", dealUrl );
		}
		if ( description != null ) {
			XmlUtils.putString(node, "description", description );
		}
		if ( discountType != null ) {
			IntAttributes.putIntAttribute( node, "discount-type", discountType.intValue() );
		}
		if ( discountValue != null ) {
			DoubleAttributes.writeDouble(node,"discount-value", discountValue.doubleValue() );
		}
		if ( expirationDate != null ) {
			NumericXmlUtils.putLong( node, "expiration-date", expirationDate.longValue() );
		}
		if ( id != null ) {
			XmlUtils.putString(node, "id", id );
		}
		if ( listValue != null ) {
			DoubleAttributes.writeDouble(node,"list-value",listValue.doubleValue() );
		}
		if ( startDate != null ) {
			NumericXmlUtils.putLong( node, "start-date", startDate.longValue() );
		}
		if ( title != null ) {
			XmlUtils.putString(node, "title", title );
		}
		
		return node;
	}
	/**
	 * Writes the same non-null fields as toXmlNode and in the same order, as child elements marked
	 * attribute="true" with a type label. String values pass through CarrierInfo.escapeXml, and
	 * numbers are appended as Java prints them.
	 */
	public String toXmlString ()
	{
		StringBuffer strbu = new StringBuffer();
		strbu.append ("<coupon-data attribute=\"false\">");
		if ( buyValue != null ) {
			// A double is appended in Java's decimal form, so a value of 5 is written as 5.0.
			strbu.append("<buy-value attribute=\"true\" type=\"double\">").append(buyValue.doubleValue()).append("</buy-value>");
		}
		if ( conditions != null ) {
			strbu.append("<conditions attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(conditions)).append("</conditions>");
		}
		if ( couponCode != null ) {
			strbu.append("<coupon-code attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(couponCode)).append("</coupon-code>");
		}
		if ( currency != null ) {
			strbu.append("<currency attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(currency)).append("</currency>");
		}
		if ( dealUrl != null ) {
			strbu.append("<deal-url attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(dealUrl)).append("</deal-url>");
		}
		if ( description != null ) {
			strbu.append("<description attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(description)).append("</description>");
		}
		if ( discountType != null ) {
			// Example: a discountType of 2 is written as a discount-type element of type int32
			// whose text is 2.
			strbu.append("<discount-type attribute=\"true\" type=\"int32\">").append(discountType.intValue()).append("</discount-type>");
		}
		if ( discountValue != null ) {
			strbu.append("<discount-value attribute=\"true\" type=\"double\">").append(discountValue.doubleValue()).append("</discount-value>");
		}
		if ( expirationDate != null ) {
			// Dates are written as the plain long value with no date formatting.
			strbu.append("<expiration-date attribute=\"true\" type=\"uint32\">").append(expirationDate.longValue()).append("</expiration-date>");
		}
		if ( id != null ) {
			strbu.append("<id attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(id)).append("</id>");
		}
		if ( listValue != null ) {
			strbu.append("<list-value attribute=\"true\" type=\"double\">").append(listValue.doubleValue()).append("</list-value>");
		}
		if ( startDate != null ) {
			strbu.append("<start-date attribute=\"true\" type=\"uint32\">").append(startDate.longValue()).append("</start-date>");
		}
		if ( title != null ) {
			strbu.append("<title attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(title)).append("</title>");
		}
		
		// The closing tag is appended even when every field is null, which gives an empty
		// coupon-data element.
		strbu.append("</coupon-data>");
		
		return strbu.toString();
	}

}

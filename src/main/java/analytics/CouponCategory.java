package analytics;

/**
 * CouponCategory defines the category of coupons.
 */

public class CouponCategory {

    private String text;
    
    private static final int TYPE_ID = 22;

    private static final int VERSION = 1;

    /**
     * 
     * @param  couponcategoryEl  CouponCategory object from Xml
     * @return CouponCategory object, or null if the element is null
     * 
     */
    public static CouponCategory fromXml(XmlNode couponcategoryEl) {
        // Returns null for a null element; otherwise the text is read from the
        // "coupon-category-text" child.
        CouponCategory couponcategory;
        if (couponcategoryEl == null) {
            couponcategory = null;
        } else {
            couponcategory = new CouponCategory();
            couponcategory.setText(XmlUtils.getStringOrEmpty(couponcategoryEl,
                    "coupon-category-text"));
        }
        return couponcategory;
    }

    public CouponCategory() {

    }

    /**
     * Gets the text for the coupon category
     * 
     * @return The text for the coupon category.
     */
    public String getText() {
        return text;
    }

    /**
     * 
     * Sets the text for the coupon category
     * 
     * @param theText
     *            The couponCategory text to set
     */
    public void setText(String theText) {
        text = theText;
    }

    /**
     * Converts the object to an WrappedNode representation
     * 
     * @return The constructed WrappedNode instance
     */
    public WrappedNode toElement() {
        WrappedNode couponcategoryEl = new WrappedNode("coupon-category");
        // A null text writes no child, so a fresh object gives an empty "coupon-category" element.
        if (text != null)
            XmlUtils.putString(couponcategoryEl, "coupon-category-text", text);
        return couponcategoryEl;
    }

    /**
     * Convert object to its proprietary XmlString representation
     * 
     * @return The proprietary XmlString version of the object
     */
    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<coupon-category attribute=\"" + false + "\">");
        // As in toElement, the text element is left out when text is null; the text is appended as
        // given.
        if (text != null)
            sb.append("<coupon-category-text attribute=\"" + true + "\" type=\""
                    + "string" + "\">").append(text).append(
                    "</coupon-category-text>");
        sb.append("</coupon-category>");
        return sb.toString();
    }

}

package analytics;

/**
 * <code>ClipCouponRequest</code> is a class to clip coupons
 * 
 * 
 */
public class ClipCouponRequest extends ClippingRequestBase {
	MapObjectHolder coupon;
	
	/**
	 * Constructor that takes a coupon object
	 *  
	 * @param coupon object to be clipped
	 * @param listener the listener to call back for response
	 */
    public ClipCouponRequest(MapObjectHolder coupon, ContentListener listener) {
        super(coupon, listener);
        // Kept here as well as in the base so writeContent can read its box and description.
        this.coupon = coupon;
    }
    
    /**
     * Writes the parameters of this request into the specified request xml.
     * @param request the XML document to store the parameters.
     */
    @Override
    public void populateQuery(WrappedNode request) {
    	WrappedNode content = new WrappedNode("clip-coupon-request");
    	request.addChild(content);
    	ResponseHeader.writeBox(content, coupon.getBox());
    	// The coupon id is taken from the holder's description and written after the box.
    	XmlUtils.putString(content, "coupon-id", coupon.getDescription());
    }
}

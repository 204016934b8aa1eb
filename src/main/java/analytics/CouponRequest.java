package analytics;

/**
 * Builds a coupon request query.
 */
public class CouponRequest extends ClippingRequestBase
{
  LocationHolder coupon;

  public CouponRequest (LocationHolder request,
                        ContentListener listener)
  {
    super(request, listener);
    this.coupon = request;
  }

  /**
   * Adds a coupon-request child, then writes location, holder, holder data and extras. The call
   * order sets the child order in the query.
   */
  public void populateQuery (WrappedNode root)
  {
    WrappedNode child = new WrappedNode("coupon-request");
    root.addChild(child);
    ResponseHeader.addPosition(child, coupon.getLocation());
    ResponseHeader.writeHolder(child, coupon);
    ResponseHeader.writeHolderData(child, coupon);
    ResponseHeader.writeExtra(child, coupon.getExtra());
  }
}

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
   * Adds a coupon-request child, then writes location, iteration command, slice-size flag and
   * search filter. The call order sets the child order in the query.
   */
  public void populateQuery (WrappedNode root)
  {
    WrappedNode child = new WrappedNode("coupon-request");
    root.addChild(child);
    ResponseHeader.addPosition(child, coupon.getLocation());
    ResponseHeader.addIterCommand(child, coupon);
    ResponseHeader.addEnforceSliceSize(child, coupon);
    ResponseHeader.addSearchFilter(child, coupon.getCollection());
  }
}

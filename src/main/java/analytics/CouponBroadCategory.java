/*
 * Converts a coupon-broad-category element with a single text child to and from an object, either
 * as a WrappedNode tree or as a hand-built XML string.
 */
package analytics;

public class CouponBroadCategory
{
  private static final int KIND_CODE = 21;
  private static final int VERSION_CODE = 1;
  private String text;

  public static CouponBroadCategory parse(XmlNode element)
  {
    // A null element yields null. An element without the text child still yields an object, with
    // its text read through getStringOrEmpty.
    if (element == null) {
      return null;
    }

    CouponBroadCategory broadCategory = new CouponBroadCategory();

    broadCategory.setText(XmlUtils.getStringOrEmpty(element, "coupon-broad-category-text"));

    return broadCategory;
  }

  public String getText() {
    return this.text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public WrappedNode toElement() {
    WrappedNode coupon_broad_category = new WrappedNode("coupon-broad-category");

    // When text is null, both output forms leave out the child instead of writing an empty one.
    if (this.text != null) {
      XmlUtils.putString(coupon_broad_category, "coupon-broad-category-text", this.text);
    }
    return coupon_broad_category;
  }

  public String toXmlString() {
    StringBuffer sb = new StringBuffer();
    sb.append("<coupon-broad-category attribute=\"false\">");

    if (this.text != null) {
      sb.append("<coupon-broad-category-text attribute=\"true\" type=\"string\">");
      sb.append(this.text);
      sb.append("</coupon-broad-category-text>");
    }

    sb.append("</coupon-broad-category>");

    return sb.toString();
  }
}

/*
 * Holds one coupon analytics action: an action string plus optional coupon, loyalty card and store
 * data. fromXml reads these from an XmlNode, and the object is written back either as a
 * WrappedNode tree by toEvent or as hand-built XML text by toXml. Both writers skip null fields
 * and emit the parts in the same order: action, coupon, card, store.
 */
package analytics;

public class CouponAnalyticsAction {
    private static final int MAX_LENGTH = 20;
    private static final int VERSION = 1;

    private String action;
    private Coupon couponData;
    private LoyaltyProgramCard2 loyaltyCard;
    private StoreData2 storeData;

    /**
     * A null node gives null; for an absent child, each part holds whatever its own parser returns
     * for the result of getChild.
     */
    public static CouponAnalyticsAction fromXml(XmlNode node) {
        CouponAnalyticsAction result;
        if (node == null) {
            result = null;
        } else {
            result = new CouponAnalyticsAction();
            result.setAction(XmlUtils.getStringOrEmpty(node, "action"));
            result.setCouponData(Coupon.fromXml(XmlElementUtil.getChild(node, "coupon-data")));
            result.setLoyaltyCard(LoyaltyProgramCard2.fromXml(
                    XmlElementUtil.getChild(node, "loyalty-program-card")));
            result.setStoreData(StoreData2.parse(XmlElementUtil.getChild(node, "store-data")));
        }
        return result;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setStoreData(StoreData2 storeData) {
        this.storeData = storeData;
    }

    public void setLoyaltyCard(LoyaltyProgramCard2 loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    public void setCouponData(Coupon couponData) {
        this.couponData = couponData;
    }

    public Coupon getCouponData() {
        return couponData;
    }

    public LoyaltyProgramCard2 getLoyaltyCard() {
        return loyaltyCard;
    }

    public StoreData2 getStoreData() {
        return storeData;
    }

    /**
     * Each part is serialized by its own element method (toXmlNode or toElement), so a field left
     * null adds no child.
     */
    public WrappedNode toEvent() {
        WrappedNode event = new WrappedNode("coupon-analytics-action-event");
        if (action != null) {
            XmlUtils.putString(event, "action", action);
        }
        if (couponData != null) {
            event.addChild(couponData.toXmlNode());
        }
        if (loyaltyCard != null) {
            event.addChild(loyaltyCard.toElement());
        }
        if (storeData != null) {
            event.addChild(storeData.toElement());
        }
        return event;
    }

    /**
     * The root carries attribute false and the action carries attribute true with type string; the
     * other parts use their own string serializers, toXmlString or toXml.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<coupon-analytics-action-event attribute=\"false\">");

        if (action != null) {
            buffer.append("<action attribute=\"true\" type=\"string\">").append(action).append("</action>");
        }
        if (couponData != null) {
            buffer.append(couponData.toXmlString());
        }
        if (loyaltyCard != null) {
            buffer.append(loyaltyCard.toXml());
        }
        if (storeData != null) {
            buffer.append(storeData.toXml());
        }
        buffer.append("</coupon-analytics-action-event>");
        return buffer.toString();

    }
}

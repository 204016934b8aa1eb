/*
 * Parses an XML node into one store record and its coupons, then serves them through StepSource:
 * getSteps returns the store, and getStep and getSize index the coupons.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class StoreCoupons implements StepSource {
    SessionInfo2 store;
    Vector coupons;

    public static StoreCoupons parseCoupons(XmlNode node) {
        StoreCoupons storeCoupons = new StoreCoupons();
        storeCoupons.coupons = new Vector();
        storeCoupons.store = StoreData.fromNode(XmlElementUtil.getChild(node, "store-data"));
        // Each coupon-data child becomes one Coupon2, kept in document order, so getStep(0) is the
        // first coupon in the XML.
        Enumeration couponElements = node.getChildren("coupon-data");

        while (couponElements.hasMoreElements()) {
            Coupon2 coupon = Coupon2.fromNode((XmlNode) couponElements.nextElement());
            storeCoupons.coupons.addElement(coupon);
        }

        return storeCoupons;
    }

    @Override
    public MapItemInfo getStep(int index) {
        // The cast requires each stored Coupon2 to be a MapItemInfo.
        return (MapItemInfo) coupons.elementAt(index);
    }

    @Override
    public SessionInfo2 getSteps() {
        return store;
    }

    @Override
    public int getSize() {
        return coupons.size();
    }
}

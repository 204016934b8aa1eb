package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the coupons parsed from the 'store-coupon-data' elements of a node.
 */
public class StoreCouponData extends ByteResult implements ResultSet {

    Vector coupons = new Vector();

    /**
     * parse the store coupon coupons data and return the inner instance.
     * 
     * @param _n
     *            store coupons data
     * @return store coupon coupons
     */
    public static StoreCouponData parseCoupons(final XmlNode _n) {
        StoreCouponData inst = new StoreCouponData();

        // parse multiple coupon sets also
        for (Enumeration e = _n.getChildren("store-coupon-data"); e
                .hasMoreElements();) {
            // Each child becomes one entry, in document order. A node with no such children yields
            // an empty set with count 0.
            XmlNode n = (XmlNode) e.nextElement();

            StoreCoupons dt = StoreCoupons.parseCoupons(n);

            // add to collection
            inst.coupons.addElement(dt);
        }

        // The header comes from the parent node, not from the coupon children.
        inst.setFrom(ResponseHeader.readExhaustionState(_n));

        return inst;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public StepSource getItem(final int _index) {
        return (StepSource) coupons.elementAt(_index);
    }

}

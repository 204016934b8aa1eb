/*
 * Collects three string lists from one XML node: broad categories, categories and sub-categories,
 * exposed as items, entries and groups.
 */
package analytics;

import java.util.Vector;

public class CouponCategories implements CollectionSource {
    Vector items = new Vector();
    Vector entries = new Vector();
    Vector groups = new Vector();


    public CouponCategories(XmlNode child) {
        // Each call fills its own vector from one tag pair; the getters return these same Vector
        // objects, so callers share them.
        ResponseHeader.collectStrings(child, items, "coupon-broad-category",  "coupon-broad-category-text");
        ResponseHeader.collectStrings(child, entries, "coupon-category",  "coupon-category-text");
        ResponseHeader.collectStrings(child, groups, "coupon-sub-category",  "coupon-sub-category-text");
    }
    
    @Override
    public Vector getItems() {
        return items;
    }

    @Override
    public Vector getEntries() {
       return entries;
    }

    @Override
    public Vector getGroups() {
        return groups;
    }
}

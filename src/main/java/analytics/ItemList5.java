/*
 * Backs ItemSource2 with one ArrayList that holds both RouteItem and RoadSegmentAttributes
 * objects; getItems returns that same list.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed implementation of <code>ItemSource2</code>.
 */
public class ItemList5 implements ItemSource2 {

    private List items = new ArrayList();

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public boolean containsItem(RouteItem item) {
        // A null item is answered false without a lookup.
        if (item == null) {
            return false;
        }

        return items.contains(item);
    }

    public void addItem(RouteItem item) {
        items.add(item);
    }

    /**
     * List.remove(Object) drops only the first equal element, so a duplicate stays.
     */
    public void removeItem(RouteItem item) {
        if (item != null) {
            items.remove(item);
        }
    }

    /** Adds a segment attribute (a special region sign) to the list. */
    public boolean addItem(RoadSegmentAttributes segment) {
        return items.add(segment);
    }

    public boolean contains(RoadSegmentAttributes segment) {
        return segment != null && items.contains(segment);
    }

    /**
     * Delegates to addItem and discards its boolean result.
     */
    public void add(RoadSegmentAttributes segment) {
        addItem(segment);
    }

    public void remove(RoadSegmentAttributes segment) {
        if (segment != null) {
            items.remove(segment);
        }
    }
}

/*
 * Orders PinRenderer items by getLatitude3, largest first, for SortedItemList's heap sort.
 */
package analytics;

class ItemComparator implements ObjectComparator2 {

    final SortedItemList owner;

    ItemComparator(SortedItemList owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        PinRenderer item1 = (PinRenderer) obj1;
        PinRenderer item2 = (PinRenderer) obj2;

        // Never returns 0: equal values give 1, the same as the smaller case.
        if (item1.getLatitude3() > item2.getLatitude3()) {
            return -1;
        }
        return 1;
    }

}

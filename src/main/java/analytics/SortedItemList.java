package analytics;

import java.util.Vector;

/**
 * Keeps PinRenderer items in insertion order and a separate sorted copy. The copy is rebuilt
 * lazily on the next getSorted call after any change.
 */
public class SortedItemList {

    private Vector items;
    private Vector sortedItems;
    /**
     * Static, so every SortedItemList shares one counter, and ids from add are unique across all
     * lists, not per list.
     */
    public static int nextId = 0;
    private boolean dirty = false;

    public SortedItemList() {
        super();
        items = new Vector();
        sortedItems = new Vector();
    }

    public int size() {
        return items.size();
    }

    public PinRenderer get(int index) {
        return (PinRenderer) items.elementAt(index);
    }

    public void set(int id, PinRenderer item) {
        // id is the position in the insertion-ordered list, not the item's assigned index.
        items.set(id, item);
        dirty = true;
    }

    public void add(PinRenderer item) {
        // Only items still at -1 get a new id; an existing id is kept.
        if (item.getIndex() == -1) {
            item.setIndex(nextId++);
        }
        items.add(item);
        dirty = true;
    }

    public PinRenderer getSorted(int index) {
        if (dirty) {
            // The flag is cleared before resort, so the copy is rebuilt at most once per batch of
            // changes.
            dirty = false;
            resort();
        }
        return (PinRenderer) sortedItems.elementAt(index);
    }

    public void clear() {
        items.removeAllElements();
        sortedItems.removeAllElements();
    }

    public void remove(PinRenderer item) {
        items.remove(item);
        dirty = true;
    }

    public void resort() {
        sortedItems.removeAllElements();
        // Need to do this so it does not impact against original
        // order.
        for (int i=0; i<items.size(); i++) {
            // Copying keeps the items vector in insertion order, so get still returns elements by
            // insertion position.
            sortedItems.add(items.elementAt(i));
        }
        HeapSorter2.sort(sortedItems, new ItemComparator(this));
    }

    public void removeAt(int index) {
        items.remove(index);
        dirty = true;
    }

}

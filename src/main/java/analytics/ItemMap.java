/*
 * Stores items by string key in a Hashtable and lazily builds a Vector of the values for index
 * access. Each put or clear discards that Vector, so the next index read or size call rebuilds it.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Map of items that can also be accessed by index.
 */
public class ItemMap {

    private Hashtable items = new Hashtable();

    private Vector itemList = null;

    /**
     * Index order is the Hashtable's enumeration order, not insertion order, and may change after
     * any put.
     */
    private Vector getItemList() {
        if (itemList == null) {
            itemList = new Vector();
            for (Enumeration k = items.elements(); k.hasMoreElements();) {
                itemList.add(k.nextElement());
            }
        }
        return itemList;
    }

    private void invalidateList() {
        itemList = null;
    }

    public EmptyHandler getItemAt(int index) {
        return (EmptyHandler) getItemList().get(index);
    }

    public EmptyHandler getItem(String key) {
        return (EmptyHandler) items.get(key);
    }

    public void clear() {
        invalidateList();
        items.clear();
    }

    public void putItem(String key, EmptyHandler item) {
        items.put(key, item);
        invalidateList();
    }

    public int size() {
        return getItemList().size();
    }
}

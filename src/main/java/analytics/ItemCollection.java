/*
 * Holds MapItemInfo items in insertion order and serves them by index; getItem throws for an index
 * outside 0 to getCount() - 1.
 */
package analytics;

import java.util.Vector;

public class ItemCollection extends ByteResult implements ItemProvider {
    Vector items = new Vector();

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public MapItemInfo getItem(int index) {
        return (MapItemInfo) this.items.elementAt(index);
    }

    public void addItem(MapItemInfo item) {
        this.items.addElement(item);
    }
}

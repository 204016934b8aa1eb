/*
 * Thin typed wrapper around a Vector of NamedItemList entries that keeps insertion order.
 */
package analytics;

import java.util.Vector;

/**
 * A list of named item lists.
 */
public class ItemList3 {

	private Vector items = new Vector();
	
	public int size() {
		return items.size();
	}
	
	public NamedItemList get(int idx) {
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
		// size()-1.
		return (NamedItemList) items.elementAt(idx);
	}
	
	public void add(NamedItemList itemList) {
		items.addElement(itemList);
	}
}

/*
 * Vector-backed list of StyledText with element-wise deep copy and equality.
 */
package analytics;

import java.util.Vector;

public class ItemList2 {
	private Vector items = new Vector(1);

	/**
	 * Copies each element in order through StyledText.copy(), holding this list's monitor while it
	 * does.
	 */
	public synchronized ItemList2 copy() {
		ItemList2 copy = new ItemList2();
		for (int i = 0; i < size(); i++) {
			copy.add(get(i).copy());
		}
		return copy;
	}

	public StyledText get(int i) {
		return (StyledText) items.elementAt(i);
	}

	public void add(StyledText item) {
		items.addElement(item);
	}

	public int size() {
		return items.size();
	}

	@Override
	public boolean equals(Object o) {
		// Equal only to an object of exactly this class with the same size and pairwise equal
		// elements in the same order; two empty lists are equal.
		if (o != null && o.getClass().equals(this.getClass())) {
			ItemList2 other = (ItemList2) o;
			// 检查所有元素是否相等
			if (this.items.size() == other.items.size()) {
				int size = this.items.size();
				for (int i = 0; i < size; i++) {
					if (!this.items.elementAt(i).equals(other.items.elementAt(i))) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
}

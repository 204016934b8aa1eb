/*
 * Presents an existing Vector as an IndexedStore without copying it, so changes made through
 * either one show in both. put replaces an element at an index, and out-of-range indexes throw
 * from Vector.
 */
package analytics;

import java.util.Vector;

class VectorList implements IndexedStore {

	Vector	elements;

	VectorList(Vector values) {
		elements = values;
	}

	@Override
	public int size() {
		return elements.size();
	}

	@Override
	public Object get(int index) {
		return elements.elementAt(index);
	}

	@Override
	public void put(Object value, int index) {
		elements.setElementAt(value, index);
	}

}

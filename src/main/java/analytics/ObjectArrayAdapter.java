/*
 * Presents an existing array as an IndexedStore; size reports the count given, not the array
 * length.
 */
package analytics;

class ObjectArrayAdapter implements IndexedStore {
	Object[] elements;
	int size;
	
	ObjectArrayAdapter(Object[] array, int size) {
		this.elements = array;
		this.size = size;
	}
	
	@Override
	public int size() {
		return size;
	}

	@Override
	public Object get(int index) {
		return elements[index];
	}
	
	@Override
	public void put(Object obj, int index) {
		elements[index] = obj;
	}
}

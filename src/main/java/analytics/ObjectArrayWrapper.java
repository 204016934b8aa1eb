/*
 * Exposes a caller-supplied array as an IndexedList whose size is the given count, not the array
 * length. get and set index the shared array directly, without checking against size.
 */
package analytics;

class ObjectArrayWrapper implements IndexedList {
	int size;
	Object[] items;

	ObjectArrayWrapper(Object[] items, int size) {
		super();
		this.items = items;
		this.size = size;
	}

	@Override
	public int size() {
		return this.size;
	}

	@Override
	public Object get(int index) {
		return this.items[index];
	}

	@Override
	public void set(Object item, int index) {
		this.items[index] = item;
	}
}

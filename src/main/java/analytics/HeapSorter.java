package analytics;

import java.util.Vector;

/**
 * Heap sort for objects in collection or array.
 */
public class HeapSorter {
	private IndexedList source;
	private PlaceSearchListener comparator;
	private int size;

	private HeapSorter(IndexedList source, PlaceSearchListener comparator) {
		this.source = source;
		this.comparator = comparator;
		this.size = source.size();
	}

	/**
	 * Each pass swaps the current maximum to the end of the heap and shrinks it by one.
	 */
	private void heapSort() {
		buildHeap();
		while (size > 1) {
			size--;
			swap(0, size);
			siftDown(0);
		}
	}

	/**
	 * Starts at the last node that has a child. With 7 elements that is index 2.
	 */
	private void buildHeap() {
		for (int i = (size / 2) - 1; i >= 0; i--)
			siftDown(i);
	}

	/**
	 * Any result other than 0 or 1 counts as less. A comparator that returns 2 for greater would
	 * therefore break the heap order.
	 */
	private void siftDown(int node) {
		int strong = 2 * node + 1;
		while (strong < size) {
			if ((strong + 1) < size) {
				if (comparator.compare(source.get(strong + 1), source.get(strong)) == 1) {
					strong++;
				}
			}
			int compareResult = comparator.compare(source.get(node), source.get(strong));
			if (compareResult == 0 || compareResult == 1)
				break;
			swap(node, strong);
			node = strong;
			strong = 2 * node + 1;
		}
	}

	private void swap(int i, int j) {
		Object t = source.get(i);
		// IndexedList.set takes the value first and the index second.
		source.set(source.get(j), i);
		source.set(t, j);
	}

	/**
	 * Sorts vector
	 * @param byteVector the vector to sort
	 * @param comparator sort criteria holder
	 */
	public static void sortVector(Vector byteVector, PlaceSearchListener comparator) {
		IndexedList source = new VectorListAdapter(byteVector);
		HeapSorter sorter = new HeapSorter(source, comparator);
		sorter.heapSort();
	}

	/**
	 * Sorts array range
	 * @param array object array to sort
	 * @param size number of leading elements to sort
	 * @param comparator sort criteria holder
	 */
	public static void sortArrayRange(Object array[], int size, PlaceSearchListener comparator) {
		IndexedList source = new ObjectArrayWrapper(array, size);
		HeapSorter sorter = new HeapSorter(source, comparator);
		sorter.heapSort();
	}

	/**
	 * Sorts array
	 * @param array object array to sort
	 * @param comparator sort criteria holder
	 */
	public static void sortArray(Object array[], PlaceSearchListener comparator) {
		sortArrayRange(array, array.length, comparator);
	}
}

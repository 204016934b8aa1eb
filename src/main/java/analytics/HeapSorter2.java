/*
 * Heap-sorts, in place, either a Vector or the first length slots of an Object array. Both are
 * wrapped in an IndexedStore, so the same sift and swap code serves each. Only a comparator result
 * of exactly 1 counts as greater and 0 as equal; any other value is treated as less. The result is
 * in ascending order.
 */
package analytics;

import java.util.Vector;

public class HeapSorter2 {
	private IndexedStore elements;
	private ObjectComparator2 comparator;
	private int size;

	private HeapSorter2(IndexedStore elements, ObjectComparator2 comparator) {
		this.elements = elements;
		this.comparator = comparator;
		size = elements.size();
	}

	/**
	 * After buildHeap the greatest element sits at index 0. Each pass swaps it to the end of the
	 * shrinking heap and sifts the new root down. Example: [3,1,2] is already a heap; swap gives
	 * [2,1,3] with size 2; sift leaves it; swap gives [1,2,3].
	 */
	private void heapSort() {
		buildHeap();
		while (size > 1) {
			--size;
			swap(0, size);
			siftDown(0);
		}
	}

	// moves the element at root down until the heap order holds below it
	private void siftDown(int root) {
		int swapIndex;
		int child = root * 2 + 1;
		while (child < size) {
			swapIndex = child;
			// The right child is chosen only when it compares as greater than the left, so the
			// larger child moves up.
			if (child + 1 < size) {
				if (comparator.compare(elements.get(child + 1), elements
						.get(child)) == 1) {
					swapIndex = child + 1;
				}
			}

			int result = comparator.compare(elements.get(root), elements
					.get(swapIndex));
			// Sifting stops once the root is not less than its larger child.
			if (result == 0
					|| result == 1) {
				break;
			}
			swap(root, swapIndex);
			root = swapIndex;
			child = root * 2 + 1;
		}
	}

	private void swap(int index1, int index2) {
		Object tmp = elements.get(index1);
		elements.put(elements.get(index2), index1);
		elements.put(tmp, index2);
	}

	public static void sort(Vector list, ObjectComparator2 comparator) {
		HeapSorter2 sorter = new HeapSorter2(new VectorList(list), comparator);
		sorter.heapSort();
	}

	public static void sort(Object[] objects, int length,
			ObjectComparator2 comparator) {
		HeapSorter2 sorter = new HeapSorter2(new ObjectArrayAdapter(objects,
				length), comparator);
		sorter.heapSort();
	}

	public static void sort(Object[] objects, ObjectComparator2 comparator) {
		sort(objects, objects.length, comparator);
	}

	private void buildHeap() {
		// Starts at the last node that has a child. Example: size 5 gives indices 1 then 0.
		for (int i = size / 2 - 1; i >= 0; --i) {
			siftDown(i);
		}
	}
}

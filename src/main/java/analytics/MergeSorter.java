/*
 * Sorts a Vector, an IndexedList or an Object array with a recursive top-down merge sort driven by
 * a PlaceSearchListener's compare. Each public sort wraps its input as an IndexedList, sorts the
 * whole index range and writes each merged run back through set.
 */
package analytics;

import java.util.Vector;

public class MergeSorter {
    private IndexedList source;
    private PlaceSearchListener comparator;

    private MergeSorter(IndexedList sourceList, PlaceSearchListener sorter) {
        this.source = sourceList;
        this.comparator = sorter;
    }

    private void sortRange(int left, int right) {
        if (left < right) {
            // Splits at the midpoint, rounding down, so 0..4 becomes 0..2 and 3..4. A one-item
            // range, or an empty list where right is -1, does nothing.
            int mid = (left + right) / 2;
            sortRange(left, mid);
            sortRange(mid + 1, right);
            merge(left, mid, right);
        }
    }

    private void merge(int left, int mid, int right) {
        int i = left;
        int j = mid + 1;
        int k = 0;
        Object[] merged = new Object[right - left + 1];

        while (i <= mid && j <= right) {
            // Only a result of exactly 1 takes the right item first, so ties keep the left item
            // and the sort is stable; any other value is treated like 0 or -1.
            if (comparator.compare(source.get(i), source.get(j)) != 1) {
                merged[k] = source.get(i);
                k++;
                i++;
            } else {
                merged[k] = source.get(j);
                k++;
                j++;
            }
        }
        // At most one of these two loops copies anything, since the main loop ends when one run is
        // used up.
        while (j <= right) {
            merged[k] = source.get(j);
            k++;
            j++;
        }
        while (i <= mid) {
            merged[k] = source.get(i);
            k++;
            i++;
        }
        for (k = 0; k < (right - left + 1); k++) {
            source.set(merged[k], left + k);
        }
    }

    public static void sort(Vector vector, PlaceSearchListener sorter) {
        IndexedList list = new VectorListAdapter(vector);
        MergeSorter merger = new MergeSorter(list, sorter);
        merger.sortRange(0, vector.size() - 1);
    }

    public static void sort(IndexedList list, PlaceSearchListener sorter) {
        MergeSorter merger = new MergeSorter(list, sorter);
        merger.sortRange(0, list.size() - 1);
    }

    public static void sort(Object[] array, PlaceSearchListener sorter) {
        IndexedList list = new ObjectArrayWrapper(array, array.length);
        MergeSorter merger = new MergeSorter(list, sorter);
        merger.sortRange(0, array.length - 1);
    }
}

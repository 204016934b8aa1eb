/*
 * Lazily built, cached sorted copies of the owner registry's layers, one ascending and one
 * descending by level; invalidate drops both together.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class SortedViewCache {
	private Vector ascendingCache, descendingCache;
	final ItemRegistry owner;

	SortedViewCache(ItemRegistry r) {
		owner = r;
	}

	void invalidate() {
		ascendingCache = descendingCache = null;
	}

	/**
	 * Appends every map value to target in the Hashtable's enumeration order, before sorting.
	 */
	private void copyValues(Vector target, Hashtable map) {
		Enumeration en = map.elements();
		while (en.hasMoreElements()) {
			target.add(en.nextElement());
		}
	}

	private void fillAscending(Vector target, Hashtable map) {
		copyValues(target, map);
		HeapSorter2.sort(target, new AscendingComparator(this));
	}

	private void fillDescending(Vector target, Hashtable map) {
		copyValues(target, map);
		HeapSorter2.sort(target, new DescendingComparator(this));

	}

	/**
	 * Built on the first call after invalidate; later calls return the same Vector until the next
	 * invalidate.
	 */
	Vector getAscending() {
		if (ascendingCache == null) {
			ascendingCache = new Vector();
			fillAscending(ascendingCache, owner.itemsByKey);
		}
		return ascendingCache;
	}

	Vector getDescending() {
		if (descendingCache == null) {
			descendingCache = new Vector();
			fillDescending(descendingCache, owner.itemsByKey);
		}
		return descendingCache;
	}
}

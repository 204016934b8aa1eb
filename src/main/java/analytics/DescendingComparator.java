/*
 * Level comparator for the descending view of SortedViewCache.
 */
package analytics;

class DescendingComparator implements ObjectComparator2 {
	final SortedViewCache owner;

	DescendingComparator(SortedViewCache o) {
		owner = o;
	}

	@Override
	public int compare(Object s1, Object s2) {
		MapLayer3 a = (MapLayer3) s1;
		MapLayer3 b = (MapLayer3) s2;
		// Returns -1 only when a's level is higher; equal or lower levels give 1.
		return (a.getLevel() > b.getLevel()) ? -1 : 1;
	}

}

/*
 * Level comparator for the ascending view of SortedViewCache.
 */
package analytics;

class AscendingComparator implements ObjectComparator2 {
	final SortedViewCache owner;

	AscendingComparator(SortedViewCache o) {
		owner = o;
	}

	@Override
	public int compare(Object s1, Object s2) {
		MapLayer3 a = (MapLayer3) s1;
		MapLayer3 b = (MapLayer3) s2;
		// Returns -1 only when a's level is lower; equal or higher levels give 1.
		return (a.getLevel() < b.getLevel()) ? -1 : 1;
	}

}

/*
 * Sorts a result vector in place by ascending distance of its CachedTile2 entries, acting as its
 * own comparator.
 */
package analytics;

import java.util.Vector;

public class DistanceSorter implements PlaceSearchListener, ResultsListener {
	
	@Override
	public int compare(Object obj1, Object obj2) {
    	return ((CachedTile2)obj1).distance < ((CachedTile2)obj2).distance ? -1 : 1;
    }
	
	@Override
	public void onResults(Vector results) {
		HeapSorter.sortVector(results, this);
	}
}

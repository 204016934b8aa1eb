package analytics;

import java.util.Vector;

/**
 * This class is used as a comparator on the CachedTile2 entries stored
 * in the cache and a listener to cache listing events
 * 
 */
class CacheEntryComparator implements PlaceSearchListener, ResultsListener {

    /**
     * @see ResultsListener#onResults(Vector)
     */
    @Override
    public void onResults(Vector results) {
        // Sorts the given vector in place, ascending by version.
        HeapSorter.sortVector(results, this);
    }

    /**
     * @see PlaceSearchListener#compare(Object, Object)
     */
    @Override
    public int compare(Object obj1, Object obj2) {
        CachedTile2 first = (CachedTile2) obj1;
        CachedTile2 second = (CachedTile2) obj2;
        
        // Never returns 0; equal versions return 1.
        return first.version < second.version ? -1 : 1;
    }

}

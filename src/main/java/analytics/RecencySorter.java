/*
 * Sorts a result Vector of CachedTile2 items by recency and score through HeapSorter. onResults
 * sets the reference time that compare relies on, so it must run before any comparison.
 */
package analytics;

import java.util.Vector;

class RecencySorter implements ElementComparator, ResultsListener
{
	private static final long BUCKET_MILLIS = 600000; // minutes*seconds*millis

	private long currentTime;

	@Override
	public int compare(Object obj1, Object obj2)
	{
		boolean ret = false;

		CachedTile2 first = (CachedTile2) obj1;
		CachedTile2 second = (CachedTile2) obj2;

		// Age is measured from the time captured in onResults; a future timestamp gives a negative
		// age, and integer division puts any age from -599999 to 599999 ms into bucket 0.
		long ago1 = currentTime - first.timestamp;
		long ago2 = currentTime - second.timestamp;
		// both items fall into the same 10-minute age bucket
		boolean bucketMatch = (ago1 / BUCKET_MILLIS) == (ago2 / BUCKET_MILLIS);

		if (bucketMatch)
		{
			// With now at 1000000, timestamps 700000 and 500000 share bucket 0, so score decides;
			// with 300000 instead, the buckets differ and the later timestamp gives 1.
			if (first.score < second.score)
				ret = false;
			else if (first.score > second.score)
				ret = true;
			else
				ret = (first.timestamp >= second.timestamp);
		}
		else
		{
			ret = (first.timestamp >= second.timestamp);
		}

		// Never returns 0, and any item that is not a CachedTile2 throws ClassCastException at the
		// casts.
		return ret ? 1 : -1;
	}

	@Override
	public void onResults(Vector itemList)
	{
		currentTime = System.currentTimeMillis();
		HeapSorter.sortVector(itemList, this);
	}
}

/*
 * One linked-list entry holding an integer key, a cached x,y point and the next node.
 */
package analytics;

class PointCacheNode
{
 
 PointCacheNode(final PointCache cache_)
	{
	 owner = cache_;
	}
	
	final PointCache owner;
	
	/*
	 * Cached values...
	 */
	int key;
	int x;
	int y;
	
	PointCacheNode next;
}

package analytics;

class PointCache
{
	/*
	 * Simple cache of points, kept as a singly linked list.
	 */
	
	
	PointCacheNode head;
	
	
	void clear()
	{
		head = null;
	}
	
	/*
	 * Caches a point for the given key at the head of the list.
	 */
	void add(int pKey, int[] pVal)
	{
		PointCacheNode node = new PointCacheNode(this);
		node.key = pKey;
		node.x = pVal[0];
		node.y = pVal[1];
		node.next = head;
		head = node;
	}
	
	/*
	 * Copies the point cached for the given key into pVal.
	 * Returns false if there is no such entry.
	 */
	boolean lookup(int pKey, int[] pVal)
	{
		// Linear scan from the newest entry.
		for(PointCacheNode node = head; node != null; node = node.next)
		{
			if(node.key == pKey)
			{
				pVal[0] = node.x;
				pVal[1] = node.y;
				return true;
			}
		}
		
		return false;
	}
	
}

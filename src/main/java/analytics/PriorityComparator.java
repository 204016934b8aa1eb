/*
 * Orders two DataChunk objects by ascending priority; if either is not a DataChunk, the pair
 * compares as equal.
 */
package analytics;

class PriorityComparator implements PlaceSearchListener  {
	@Override
	public int compare(Object o1, Object o2) {
		int retVal = 0;
		if ((o1 instanceof DataChunk) && (o2 instanceof DataChunk)) {
			DataChunk a = (DataChunk)o1;
			DataChunk b = (DataChunk)o2;
			if (a.priority < b.priority) {
				retVal = -1; 
			} else if (a.priority > b.priority) {
				retVal = 1;
			}
		}
		return retVal;
	}
}

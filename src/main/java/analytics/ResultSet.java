package analytics;

/**
 *	Minimum interface of a search result set.
 */
public interface ResultSet extends TileSource3 {

	/**
	 * Number of items reachable through getItem.
	 */
	int getCount();

	StepSource getItem(int index);
	
}

/*
 * Indexed collection of ContentEntry items with validity checks, a timestamp and stage selection.
 */
package analytics;

public interface ContentCatalog {
	
	int getCount();

	void setSorted(boolean chained);

	boolean isValid(int i);

	long getTimestamp();

	ContentCatalog select(int stage);

	ContentEntry getEntry(int i);

	boolean isEmpty();
}

package analytics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The places of a search reply in reply order, with the named data blobs and the extra results
 * that came with them, and whether the server holds more results.
 */
public class RecordCollection {

	protected final Vector items = new Vector();
	protected final Hashtable data = new Hashtable();
	protected final Vector extras = new Vector();
	protected boolean more;

	public int getCount() {
		return items.size();
	}

	public SearchContext getItem(int index) {
		return (SearchContext) items.elementAt(index);
	}

	/**
	 * The named data blobs of the reply, by name.
	 */
	public Object getData() {
		return data;
	}

	/**
	 * The extra results of the reply (event and proximity matches) in reply order.
	 */
	public Object getRawData() {
		return extras;
	}

	public boolean hasMore() {
		return more;
	}

	public boolean hasMoreResults() {
		return more;
	}
}

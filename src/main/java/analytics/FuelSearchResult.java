package analytics;

import java.util.Hashtable;
import java.util.Vector;

/**
 * List that a fuel search hands to its ResultCallback3: the fuel stations of a parsed reply
 * (PoiSearchResult) with the average (first) and lowest (last) price of the fuel-price-summary.
 */
public class FuelSearchResult extends AbstractItemList {

    private final PoiSearchResult result;

    public FuelSearchResult(PoiSearchResult result) {
        this.result = result;
        Object state = ((Hashtable) result.getData()).get("iter-state");
        if (state instanceof byte[]) {
            iterationState = (byte[]) state;
        }
    }

    public ApiHolder getChild(int index) {
        return (ApiHolder) result.getItem(index);
    }

    public ProfileSettings getFirst() {
        return result.getPrimaryCategory();
    }

    public SearchContext getItem(int index) {
        return result.getItem(index);
    }

    public ProfileSettings getLast() {
        return result.getSecondaryCategory();
    }

    public int getCount() {
        return result.getCount();
    }

    public boolean hasMore() {
        return result.hasMore();
    }

    public void add(Object node) {
        result.addPoi((SearchContext) node);
    }

    /** The index-th extra proximity match of the reply. */
    public SessionHolder getEntry(int index) {
        return (SessionHolder) extras(SessionHolder.class).elementAt(index);
    }

    /** The index-th extra event result of the reply. */
    public PoiResultSet getDetail(int index) {
        return (PoiResultSet) extras(PoiResultSet.class).elementAt(index);
    }

    /** ResponseHeader only has static readers, so the list keeps no header of its own. */
    public ResponseHeader getHeader() {
        return null;
    }

    public int getOffset() {
        return 0;
    }

    public int getLength() {
        return result.getCount();
    }

    private Vector extras(Class type) {
        Vector all = (Vector) result.getRawData();
        Vector found = new Vector();
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.elementAt(i))) {
                found.addElement(all.elementAt(i));
            }
        }
        return found;
    }
}

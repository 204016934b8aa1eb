package analytics;

import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.POI;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.ResultDescription;
import com.evridor.search.singlesearch.SingleSearchInformation;

import java.util.Hashtable;
import java.util.Vector;

/**
 * View of a single search reply that the single search listeners hand on: the places of the reply
 * as POIs, its event summaries (PoiResultSet extras) and proximity match contents (SessionHolder
 * extras), its result description and whether more results exist.
 */
public class SingleSearchWrapper implements SingleSearchInformation {

    private final RecordCollection result;

    public SingleSearchWrapper(RecordCollection result) {
        this.result = result;
    }

    @Override
    public Object getInternalObject() {
        return result;
    }

    @Override
    public int getResultCount() {
        return result.getCount();
    }

    @Override
    public POI getPOI(int index) {
        // a gas station with its fuel prices is a FuelPOI
        Object item = result.getItem(index);
        return item instanceof ApiHolder ? new FuelPOI(item) : new POI(item);
    }

    private Vector extrasOf(Class kind) {
        Vector found = new Vector();
        Vector extras = (Vector) result.getRawData();
        for (int i = 0; i < extras.size(); i++) {
            if (kind.isInstance(extras.elementAt(i))) {
                found.addElement(extras.elementAt(i));
            }
        }
        return found;
    }

    @Override
    public int getProxMatchSummaryCount() {
        return extrasOf(PoiResultSet.class).size();
    }

    @Override
    public EventSummary getProxMatchSummary(int index) {
        return new EventSummary(extrasOf(PoiResultSet.class).elementAt(index));
    }

    @Override
    public int getProxMatchContentCount() {
        return extrasOf(SessionHolder.class).size();
    }

    @Override
    public ProxMatchContent getProxMatchContent(int index) {
        return new ProxMatchContent(extrasOf(SessionHolder.class).elementAt(index));
    }

    /** The description the reply carried (data "result-description"), or null. */
    @Override
    public ResultDescription getResultDescription() {
        Object d = ((Hashtable) result.getData()).get("result-description");
        return d instanceof ResultDescription ? (ResultDescription) d : null;
    }

    @Override
    public boolean hasMoreResults() {
        return result.hasMoreResults();
    }
}

/*
 * Adapts a ResultListener5 result to a SingleSearchListener. onResult wraps the RecordCollection
 * in a SingleSearchWrapper and passes it, with the request stored at construction, to the stored
 * listener; the extra NBRequest argument is not used. When Debug2.isDebug is set, the call is
 * logged before and after.
 */
package analytics;

import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.jalnetec.core.NBRequest;

public class SingleSearchListenerImpl extends RequestListenerAdapter implements
        ResultListener5 {

    public SingleSearchListenerImpl(SingleSearchRequest req,
            SingleSearchListener listener) {
        super(req, listener);
    }

    @Override
    public void onResult(RecordCollection recordCollection,
            NBRequest extra) {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "SingleSearchListenerImpl.onSingleSearch()", "");
        }
        ((SingleSearchListener) mListener).onSingleSearch(new SingleSearchWrapper(
                recordCollection), (SingleSearchRequest) mRequest);
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "SingleSearchListenerImpl.onSingleSearch()", "");
        }
    }
}

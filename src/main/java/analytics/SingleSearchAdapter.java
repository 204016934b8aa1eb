/*
 * Bridges a search result callback to a TheaterSingleSearchListener. onResult wraps the
 * RecordCollection in a SingleSearchWrapper and passes it, together with the request stored at
 * construction, to the listener's onSingleSearch. The request argument of onResult is not used.
 * mListener and mRequest are fields inherited from RequestListenerAdapter, and the casts match the
 * types this constructor accepts.
 */
package analytics;

import com.evridor.search.singlesearch.TheaterSingleSearchListener;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.jalnetec.core.NBRequest;

/**
 * Adapts single search results to a TheaterSingleSearchListener.
 */
public class SingleSearchAdapter extends RequestListenerAdapter
        implements ResultListener5 {
    
    public SingleSearchAdapter(TheaterSingleSearchRequest request, TheaterSingleSearchListener listener) {
        super(request, listener);
    }

    /**
      * Wraps the result in a SingleSearchWrapper and passes it to the
      * listener's onSingleSearch.
    */
    @Override
    public void onResult(RecordCollection result, NBRequest request) {
        // When AppConfig.isDebug is set, the listener call is bracketed by two logApiCall entries,
        // with codes 2 before and 3 after, both naming the same call.
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "SingleSearchListenerImpl.onSingleSearch()", "");
        }

        ((TheaterSingleSearchListener) mListener).onSingleSearch(
                new SingleSearchWrapper(result),
                (TheaterSingleSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "SingleSearchListenerImpl.onSingleSearch()", "");
        }
    }
}

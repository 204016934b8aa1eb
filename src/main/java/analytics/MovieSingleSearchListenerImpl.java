/*
 * Adapts a generic record result into the movie single-search callback: the records are wrapped in
 * SingleSearchWrapper and handed, with the stored request, to the stored listener.
 */
package analytics;

import com.evridor.search.singlesearch.MovieSingleSearchListener;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.jalnetec.core.NBRequest;

public class MovieSingleSearchListenerImpl extends RequestListenerAdapter
        implements ResultListener5 {

    public MovieSingleSearchListenerImpl(MovieSingleSearchRequest request,
            MovieSingleSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onResult(RecordCollection records, NBRequest request) {
        // In debug builds the callback is bracketed by two API log entries, tagged 2 before it and
        // 3 after it.
        if (AppConfig.isDebug)
            LocationLogger.logApiCall((byte) 2,
                "SingleSearchListenerImpl.onSingleSearch()", "");
        ((MovieSingleSearchListener) mListener)
                .onSingleSearch(new SingleSearchWrapper(records),
                        (MovieSingleSearchRequest) mRequest);
        if (AppConfig.isDebug)
            LocationLogger.logApiCall((byte) 3,
                "SingleSearchListenerImpl.onSingleSearch()", "");
    }
}

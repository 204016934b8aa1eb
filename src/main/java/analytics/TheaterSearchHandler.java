/*
 * Search handler that forwards results to a TrafficListener2. Status path 25 is treated as
 * results: the caller is cast to DataSource and the request to ProfileRequest3. Every other path
 * goes to the parent handler.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Handles theater search responses and passes the results to the listener.
 */
public class TheaterSearchHandler extends EventSearchRequest2 {
    public TheaterSearchHandler(TrafficListener2 listener) {
        super(listener);
    }

    @Override
    protected void handleResults(DataSource results, ProfileRequest3 request) {
        log("TheaterSearch got " + results.getCount() + " results.");

        // The result count is logged first; nothing is forwarded when no listener is set.
        if (listener != null) {
            ((TrafficListener2) listener).onTrafficUpdate(results, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest request, int path, NBException errorInfo, int progressChange,
                                      Object caller) {
        switch (path) {
            case 25:

                // Results arrived; notify listener.
                handleResults((DataSource) caller, (ProfileRequest3) request);
                break;

            default:
                super.onRequestStatusUpdate(request, path, errorInfo, progressChange, caller);
        }
    }
}

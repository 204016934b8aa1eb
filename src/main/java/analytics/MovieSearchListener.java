package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * This class handles the callback for MovieSearch related requests and
 * passes the results on to the TrafficListener2.
 */
public class MovieSearchListener extends EventSearchRequest2 {

    /**
     * MovieSearchListener constructor.
     * 
     * @param listener The TrafficListener2 that will be called.
     */
    public MovieSearchListener(TrafficListener2 listener) {
        super(listener);
    }

    /**
     * With no listener the result count is only logged.
     */
    @Override
    protected void handleResults(DataSource response, ProfileRequest3 session) {
        log("MovieSearch got " + response.getResultCount() + " results.");
        if (listener != null) {
            ((TrafficListener2) listener).onTrafficUpdate(response, session);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest request, int statusType, NBException error,
            int status, Object data) {
        // Status type 20 is handled here. The data must be a DataSource and the request a
        // ProfileRequest3, or the casts throw ClassCastException. All other types go to the base
        // class.
        switch (statusType) {
            case 20:
                this.handleResults((DataSource) data, (ProfileRequest3) request);
                break;
            default:
                super.onRequestStatusUpdate(request, statusType, error, status, data);
                break;
        }
    }
}

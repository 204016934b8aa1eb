package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

/**
 * Represents callback functions for a data request.
 */
public interface DataResponseListener extends NBRequestListener {

    /**
     * Called when a response has been received
     * 
     * @param response
     *            The request response.
     * @param request
     *            The current request.
     */
    void onResponseReceived(RecordCollection response, NBRequest request);
}

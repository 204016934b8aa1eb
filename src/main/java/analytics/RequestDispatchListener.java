package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Passes request results to the NBDispatcher, which delivers them to the
 * application listener.
 */

public class RequestDispatchListener extends DispatchingRequestListener3 implements ResultCallback {

    /**
     * The constructor.
     * @param listener a IAppRequestListener interface implementation.
     */
    public RequestDispatchListener(IAppRequestListener listener) {
        super(listener);
    }
    
    /**
     * Gives the result to the dispatcher.
     * @param output the result data from request.
     * @param sourceRequest the request the result belongs to.
     * @see ResultListener11
     */
    @Override
    public void onResult(RequestData output, ResultListener11 sourceRequest) {
        // The application listener is not called directly here. The result is handed to the shared
        // dispatcher with event code 92 and this listener.
        NBDispatcher.getDispatcher().putNBRequestEvent(sourceRequest, this, 92, output);
    }
}

/*
 * Routes result callbacks into the superclass request handling. A failure goes to onRequestError
 * without its message text, a plain result goes to onRequestTimedOut, and keyword data is queued
 * on the global dispatcher with this listener and the code 100.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class DispatchingRequestListener2 extends DispatchingRequestListener3 implements ResultListener10 {

    public DispatchingRequestListener2(IAppRequestListener appListener1) {
        
        super(appListener1);
        
    }

    @Override
    public void onFailure(NBException nbexception, NBRequest request, String message) {
        
        onRequestError(nbexception, request);
        
    }

    @Override
    public void onResult(NBRequest request, String result) {
        
        onRequestTimedOut(request);
        
    }

    @Override
    public void onData(KeywordList data, NBRequest request) {

        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, 100, data);

    }

}

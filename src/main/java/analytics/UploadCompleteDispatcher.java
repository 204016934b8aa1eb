/*
 * Turns an upload-complete callback into a dispatcher event carrying the request, this listener, a
 * fixed event code and the upload id; the reason argument is not passed on.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Forwards upload completion events to the dispatcher.
 * 
 */

public class UploadCompleteDispatcher extends DispatchingRequestListener3 implements UploadListener {

    public UploadCompleteDispatcher( IAppRequestListener listener ) {
        super( listener );
    }

    @Override
    public void uploadComplete(String uploadId, int reason, NavRequest2 request ) {
        NBDispatcher.getDispatcher().putNBRequestEvent( request, this, 85, uploadId );
    }
}

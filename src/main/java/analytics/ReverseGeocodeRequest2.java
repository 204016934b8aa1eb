/*
 * Adapts request status updates for a DataCallback2, treating status 15 as a reverse geocode
 * result and leaving every other status to the base listener.
 */
package analytics;

import com.jalnetec.core.NBRequest;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NbRequest;

public class ReverseGeocodeRequest2 extends BaseListener
{

    public ReverseGeocodeRequest2(DataCallback2 datacallback)
    {
        super(datacallback);
    }

    /**
     * Logs the result's source, then forwards the result and request only when a listener is set;
     * that listener must be a DataCallback2 for the cast to succeed.
     */
    protected void onReverseGeocode(SourceProvider sourceprovider, RequestHandler3 requesthandler3)
    {
        log("onReverseGeocode: " + sourceprovider.getSource().toString());
        if(super.listener != null)
            ((DataCallback2)super.listener).onResult(sourceprovider, requesthandler3);
    }

    @Override
    public void onRequestStatusUpdate(NBRequest nbrequest, int i, NBException nbexception, int j, Object obj)
    {
        if(i == 15)
            onReverseGeocode((SourceProvider)obj, (RequestHandler3)nbrequest);
        else
            super.onRequestStatusUpdate(nbrequest, i, nbexception, j, obj);
    }
}

/*
 * Logs search results and forwards them to a TrafficListener2. Status 24 is treated as a delivered
 * result, and every other status is left to BaseListener's handling.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class EventSearchRequest2 extends BaseListener
{
    public EventSearchRequest2(TrafficListener2 _listener)
    {
        super(_listener);
    }

    protected void handleResults(DataSource _results, ProfileRequest3 _request)
    {
        log("EventSearch got " + _results.getCount() + " results.");

        // With no listener, the results are only logged.
        if (listener != null)
        {
            ((TrafficListener2) listener).onTrafficUpdate(_results, _request);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest _request, int _requestStatus, NBException _ex, int _requestId,
            Object _result)
    {
        switch (_requestStatus)
        {
            case 24:
            {
                // The casts expect the status-24 payload to be a DataSource and the request a
                // ProfileRequest3; otherwise a ClassCastException is thrown.
                handleResults((DataSource) _result, (ProfileRequest3) _request);
                break;
            }
            default:
            {
                super.onRequestStatusUpdate(_request, _requestStatus, _ex, _requestId, _result);
            }
        }
    }
}

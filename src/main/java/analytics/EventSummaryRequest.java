/*
 * Specializes an event search request so that its results go to a TrafficListener2 through
 * onTrafficUpdate. Status updates are routed here first. Only status 23 is taken over; every other
 * status goes to the inherited handling.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.RequestBase;

public class EventSummaryRequest extends EventSearchRequest2
{
    public EventSummaryRequest(TrafficListener2 listener)
    {
        super(listener);
    }

    @Override
    protected void handleResults(DataSource result, ProfileRequest3 request)
    {
        // The item count is logged before the listener check, so it is logged even when no
        // listener is set.
        log("EventSummarySearch got " + result.getItemCount() + " results.");
        if (listener != null)
            ((TrafficListener2)listener).onTrafficUpdate(result, request);
    }

    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException exception, int requestId, Object data)
    {
        switch (status)
        {
        default:
            super.onRequestStatusUpdate(request, status, exception, requestId, data);
            break;

        // For this status the data object is cast to DataSource and the request to
        // ProfileRequest3; any other payload type would throw ClassCastException here.
        case 23:
            handleResults((DataSource)data, (ProfileRequest3)request);
            break;
        }
    }
}

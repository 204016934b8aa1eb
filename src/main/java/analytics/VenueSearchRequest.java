/*
 * Listener for a venue search. Status 75 delivers the result and request to the TrafficListener2
 * through onTrafficUpdate after logging. Other statuses go to EventSearchRequest2.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * A venue search request.
 * 
 */
public class VenueSearchRequest extends EventSearchRequest2
{
  public VenueSearchRequest (TrafficListener2 callback)
  {
    super(callback);
  }

  protected void handleResults (DataSource result, ProfileRequest3 reg)
  {
    logMessage("VenueSearch");
    // The inherited listener must hold a TrafficListener2 for this cast. When it is null, the
    // result is only logged.
    TrafficListener2 listener2 = (TrafficListener2)listener;
    if (listener2 != null)
    {
      listener2.onTrafficUpdate(result, reg);
    }
  }

  public void onRequestStatusUpdate (NBRequest request,
                                     int requestStatus,
                                     NBException exception,
                                     int extra,
                                     Object data)
  {
    switch (requestStatus)
    {
      case (75):
        // These casts are unchecked, so on status 75 data must be a DataSource and request a
        // ProfileRequest3.
        handleResults((DataSource)data,
                      (ProfileRequest3)request);
      break;

      default:
        super.onRequestStatusUpdate(request, requestStatus,
                                    exception, extra, data);
    }
  }
}

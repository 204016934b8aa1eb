/*
 * A search request that sends status updates with request id 88 to handleResults. handleResults
 * logs and passes the DataSource and request to the listener's onTrafficUpdate, while other ids go
 * to the superclass.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class VenuePerformanceSearch extends EventSearchRequest2
{

  public VenuePerformanceSearch(TrafficListener2 listener)
  {
    super(listener);
  }

  @Override
  protected void handleResults(DataSource dataSource, ProfileRequest3 request)
  {
    log("VenuePerformanceSearch");
    if(listener != null)
    {
      ((TrafficListener2)listener).onTrafficUpdate(dataSource, request);
    }
  }

  @Override
  public void onRequestStatusUpdate(NBRequest _request, int _requestId, NBException _exceptions, int _statusCode, Object _statusDesc)
  {
    switch(_requestId)
    {
      case 88:
        // For this id the status description must be a DataSource and the request a
        // ProfileRequest3, or the casts throw.
        handleResults((DataSource) _statusDesc, (ProfileRequest3)_request);
        break;
      default:
        super.onRequestStatusUpdate(_request, _requestId, _exceptions, _statusCode, _statusDesc);
    }
  }


}

/*
 * Routes status updates for a loyalty-card fetch. Status 93 carries the card result: it is logged
 * with its count, then handed with the request to the ResponseCallback. All other statuses fall
 * through to BaseListener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class GetLoyaltyRequest extends BaseListener
{

  public GetLoyaltyRequest (ResponseCallback eventListener)

  {
    super(eventListener);
  }

  public void notifyLoyaltyCards (RouteProvider result,
                        LoyaltyRequestApi reg)

  {
    logMessage(new StringBuffer("GetLoyaltyProgramRequest: ")
               .append("cards count - ").append(result.getCount()).append(";")
               .toString());

    // When no callback is set, the result is only logged.
    ResponseCallback listener = (ResponseCallback) this.listener;

    if (listener != null)
    {
      listener.onResponse(result, reg);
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
      case (93):
        // These casts are unchecked, so on status 93 data must be a RouteProvider and request a
        // LoyaltyRequestApi.
        notifyLoyaltyCards((RouteProvider) data, (LoyaltyRequestApi) request);
        break;

      default:
        super.onRequestStatusUpdate(request, requestStatus, exception, extra,
                                    data);
    }
  }
}

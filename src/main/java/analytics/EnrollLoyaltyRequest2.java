/*
 * Handles status updates for a loyalty enrollment request. Status 91 carries the enrollment
 * status: it is logged by key and description, then passed with the request to the ResultListener3
 * given at construction. Every other status goes to BaseListener's handling.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class EnrollLoyaltyRequest2 extends BaseListener
{
  public EnrollLoyaltyRequest2 (ResultListener3 eventListener)
  {
    super(eventListener);
  }
  
  public void notifyEnrolled (NamedEntity status,
                                    StatusListener req)

  {
    logMessage(new StringBuffer("EnrollLoyaltyProgramRequest: ")
               .append("status - ").append(status.getKey()).append(";")
               .append("card description - ").append(status.getDescription())
               .append(";").toString());
    
    // The inherited listener field is cast to the type the constructor accepted. When it is null,
    // the status is only logged.
    ResultListener3 listener = (ResultListener3) this.listener;
    
    if (listener != null)
    {
      listener.onResult(status, req); 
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
      case (91):
        // These casts are unchecked, so on status 91 data must be a NamedEntity and request a
        // StatusListener, or a ClassCastException is thrown.
        notifyEnrolled((NamedEntity) data, (StatusListener) request);
      break;     
      
      default:
        super.onRequestStatusUpdate(request, requestStatus, exception, extra, data);  
    }
  }
}

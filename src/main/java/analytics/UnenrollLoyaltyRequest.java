package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Loyalty Program Request.
 * This request provides the API used to unenroll from a loyalty program.
 * 
 */

public class UnenrollLoyaltyRequest extends BaseListener {

    public UnenrollLoyaltyRequest(ResultCallback listener) {
        super(listener);
    }

    /**
     * Notifies the object that a response has been received from the server
     * indicating a successful unenrollment.
     */
    public void notifyUnenrolled(RequestData requestData, ResultListener11 request) {
        logResponse(new StringBuffer()
            .append("UnenrollLoyaltyProgramRequest: ")
            .append("status - ")
            .append(requestData.getStatus())
            .append(";")
            .append("card description - ")
            .append(requestData.getCardDescription())
            .append(";")
            .toString());

        if (listener != null) {   
            ((ResultCallback) listener).onResult(requestData, request);
        }
    }
    
    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException e, int n, Object data) {
        if (status == 92) {
            notifyUnenrolled((RequestData) data, (ResultListener11)request);
        } else {
            super.onRequestStatusUpdate(request, status, e, n, data);
        }
    }
    
}

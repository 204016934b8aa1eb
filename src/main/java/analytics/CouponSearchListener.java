package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Forwards status 89 results to the ResultCallback6 given at construction; other statuses go to
 * the base listener.
 */
public class CouponSearchListener extends BaseListener
{

    /**
     * Constructor
     * 
     */
    public CouponSearchListener(ResultCallback6 obj)
    {
        super(obj);
    }

    /**
     * Fire event that Coupon Search executed successfully
     * 
     * @param itemlist
     *            ItemList Object
     * @param qctx
     *            pointer to request context
     */
    protected void handleCouponResults(ResultSet itemlist, ResultListener6 qctx)
    {
        log("CouponSearchRequest: " + "count - " + itemlist.getCount() + " results;");

        // When no listener is set, the results are only logged.
        if (listener != null) {
            ((ResultCallback6) listener).onResult(itemlist, qctx);
        }
    }

    /**
     * Callback for status update from CouponSearchRequest.
     * 
     * @param request
     *            the request object
     * @param status
     *            status code
     * @param exception
     *            the exception
     * @param statusType
     *            status type, for PROGRESS_UPDATE, status value is percentage complete
     * @param results
     *            this normally holds some information about the completed searchRequest.
     */
    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException exception, int statusType,
            Object results)
    {
        switch (status) {
        case 89:
            // The results must be a ResultSet, and the request doubles as its ResultListener6
            // context; other types throw ClassCastException.
            handleCouponResults((ResultSet) results, (ResultListener6) request);
            break;
        default:
            super.onRequestStatusUpdate(request, status, exception, statusType, results);
            break;
        }
    }
}

/*
 * Runs a two-step coupon lookup. A location result arrives through onResult(LocationHolder) and
 * starts a CouponRequest with this object as its handler. The coupon reply then comes back through
 * onResult(RequestHandler4, XmlNode). It is parsed by StoreCouponData and handed to the
 * ResultCallback6. Completion is always reported to the base class afterwards.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class QueryRequest extends AbstractRequest3 implements ResultListener6
{

    public QueryRequest(ResultCallback6 listener4, NavSessionManager sessionManager)
    {
        super(listener4, sessionManager);
        this.listener4 = listener4;
    }

    private ResultSet parseResponse(XmlNode response)
    {
        return StoreCouponData.parseCoupons(response);
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode response)
    {
        NBException error = null;
        try
        {
            // Base state is reset before parsing, so it is cleared even if parsing fails.
            super.reset();
            ResultSet couponData = parseResponse(response);
            listener4.onResult(couponData, this);
        }
        catch (Exception e)
        {
            // Failures from parsing or from the callback itself are caught here and become code
            // 66.
            error = new NBException(66, e);
        }finally{
            // notifyCompletion runs on every path: with null on success, with the wrapped error
            // otherwise.
            super.notifyCompletion(error);
        }
    }

    @Override
    public void onResult(LocationHolder location)
    {
        // The CouponRequest is kept in a field so it stays reachable while the base class runs it.
        handler = new CouponRequest(location, this);
        super.start(handler);
    }

    ResultCallback6 listener4;
    CouponRequest handler;
}

package analytics;

import com.jalnetec.core.NBRequest;

import com.jalnetec.core.DispatchedRequest;
import com.jalnetec.core.NBException;

import java.util.Vector;

/**
 * Routes status codes to a FavoritePlacesListener. The listener passed in must be one, because
 * every forward casts to it.
 */
public class LicenseStatusListener extends BaseListener
{
    public LicenseStatusListener(FavoritePlacesListener listener)
    {
        super(listener);
    }

    /**
     * Forwards the received licenses to the listener.
     * @param licenses the received licenses
     */
    public void forwardLicenses(Vector licenses)
    {
        // With a null listener, the result is dropped silently.
        if (listener != null) {
            ((FavoritePlacesListener)listener).onFavoritePlacesLoaded(licenses);
        }
    }

    /**
     * Forwards an error result to the listener.
     * @param result the error result
     */
    public void forwardResult(NavigationSession result)
    {
        if (listener != null) {
            ((FavoritePlacesListener)listener).onPlacesError(result);
        }
    }

    /**
     * Forwards the promo code result to the listener.
     * @param promocodes the received promo codes
     */
    public void forwardPromos(Vector promocodes)
    {
        if (listener != null) {
            ((FavoritePlacesListener)listener).onPlacesAdded(promocodes);
        }
    }

    /**
     * Forwards the update result to the listener.
     * @param transactionids the received transaction ids
     */
    public void forwardUpdates(Vector transactionids)
    {
        if (listener != null) {
            ((FavoritePlacesListener)listener).onPlacesRemoved(transactionids);
        }
    }

    /**
     * Dispatches the request status to the matching forward method.
     * @param request the executed request
     * @param status the status of the request
     * @param data the data returned by the request if there are data returned
     */
    @Override
    public void onRequestStatusUpdate(NBRequest request, int status,
                                      NBException exception, int arg3, Object data)
    {
        // Each handled status fixes the payload type: 51, 52 and 60 carry a Vector, and 59 carries
        // a NavigationSession. Any other status goes to the base class unchanged.
        switch (status) {

        case 51:
            forwardLicenses((Vector)data);
            break;

        case 52:
            forwardPromos((Vector)data);
            break;

        case 59:
            forwardResult((NavigationSession)data);
            break;

        case 60:
            forwardUpdates((Vector)data);
            break;

        default:
            super.onRequestStatusUpdate(request, status, exception, arg3, data);
            break;
        }
    }
}

package analytics;

import com.jalnetec.core.NBException;

/**
 * Base of the coupon, clipping, store and loyalty requests: the subclass writes its element into
 * the query (populateQuery) and the reply events go to the listener given at construction, until
 * the request is cancelled (no more events reach the listener then).
 */
public abstract class ClippingRequestBase extends BaseRequest {
    protected final Object params;
    protected ContentListener listener;

    protected ClippingRequestBase(Object params, ContentListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected String requestName() {
        return "coupons";
    }

    /** Sends the request. */
    public void execute() {
        start();
    }

    @Override
    public void onStarted(RequestHandler4 request) {
        if (!isCancelled() && listener != null) {
            listener.onStarted(request);
        }
    }

    @Override
    public void onProgress(RequestHandler4 request, int percent) {
        if (!isCancelled() && listener != null) {
            listener.onProgress(request, percent);
        }
    }

    @Override
    public void onError(RequestHandler4 request, NBException error) {
        if (!isCancelled() && listener != null) {
            listener.onError(request, error);
        }
    }

    @Override
    public void onResult(RequestHandler4 request, XmlNode result) {
        if (!isCancelled() && listener != null) {
            listener.onResult(request, result);
        }
    }

    @Override
    public void onCompleted(RequestHandler4 request) {
        if (!isCancelled() && listener != null) {
            listener.onCompleted(request);
        }
    }
}

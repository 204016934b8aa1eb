/*
 * Runs a metadata request that is started only from a TimedCount; the inherited MetadataSourceData
 * start always throws. start wraps the TimedCount in a UnifiedMapMetadata and executes it.
 * onResult later hands the parsed metadata straight to the AbstractActHandler. The inherited
 * callbacks reach the same handler through ActListener. An inProgress flag allows one request at a
 * time and is cleared when the result arrives.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.RequestHandle;

public class MetadataRequest2 extends MetadataRequest implements RequestHandle
{
    private final AbstractActHandler listener;

    public MetadataRequest2(AbstractActHandler listener, NavSessionManager sessionManager)
    {
        // The base class gets an adapter around the handler; this class also keeps the handler
        // itself for the calls it makes directly.
        super(listener == null ? null : new ActListener(listener), sessionManager);
        this.listener = listener;
    }

    public static MetadataRequest2 create(AbstractActHandler listener, NavSessionManager sessionManager)
    {
        return new MetadataRequest2(listener, sessionManager);
    }

    @Override
    public void start(MetadataSourceData parameters)
    {
        // 中文：此请求只能通过 start(TimedCount) 发起。
        throw new IllegalStateException();
    }

    public void start(TimedCount request)
    {
        // A second start before onResult clears inProgress is refused.
        if (inProgress)
            throw new IllegalStateException("Another request is in progress");
        if (request == null)
            throw new IllegalArgumentException("Invalid input parameter");
        // The inherited request field holds the UnifiedMapMetadata, and onResult casts it back to
        // read the metadata.
        this.request = new UnifiedMapMetadata(request, this);
        inProgress = true;
        // Listeners hear onRequestStart before execute runs, so start always comes before any
        // result.
        listener.onRequestStart(this);
        this.request.execute();
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode doc)
    {
        try{
            // inProgress is cleared before handling, so a new start is allowed even when handling
            // below throws.
            inProgress = false;
            listener.handle(((UnifiedMapMetadata)request).reportMetadata(), this);
            listener.onRequestComplete(this);
        }catch(Exception e){
            if (SdkConfig2.enableNavigation)
            {
                Log2.log("NbmMSH Internal exception on MetadataSource handling", 68719476736L, (byte) 2);
                Log2.logThrowable(e, 68719476736L, (byte) 2);
            }
            // Any exception from reading or delivering the metadata reaches the handler as an
            // NBException with code 66. It is logged first only when SdkConfig2.enableNavigation
            // is set.
            NBException ex = new NBException(66, e);
            listener.onRequestError(ex, this);
        }
    }

    /** Hands the base request's callbacks on to the act handler. */
    private static class ActListener implements MetadataSourceListener
    {
        private final AbstractActHandler handler;

        ActListener(AbstractActHandler handler)
        {
            this.handler = handler;
        }

        /**
         * Each callback casts the NBRequest to RequestHandle, which only succeeds when the request
         * passed is a RequestHandle such as a MetadataRequest2.
         */
        public void onRequestStart(NBRequest request) { handler.onRequestStart((RequestHandle) request); }

        public void onRequestProgress(int percentage, NBRequest request) { handler.onRequestProgress(percentage, (RequestHandle) request); }

        public void onRequestComplete(NBRequest request) { handler.onRequestComplete((RequestHandle) request); }

        public void onRequestCancelled(NBRequest request) { handler.onRequestCancelled((RequestHandle) request); }

        public void onRequestError(NBException error, NBRequest request) { handler.onRequestError(error, (RequestHandle) request); }

        public void onRequestTimedOut(NBRequest request) { handler.onRequestTimedOut((RequestHandle) request); }

        /** MetadataRequest2 hands its metadata to the handler itself, in onResult. */
        public void onResult(ResponseInfo metadata, MetadataRequest r) { }
    }
}

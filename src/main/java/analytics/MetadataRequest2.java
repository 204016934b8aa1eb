package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class MetadataRequest2 extends MetadataRequest
{

    public MetadataRequest2(AbstractActHandler listener, NavSessionManager sessionManager)
    {
        super(listener, sessionManager);
    }

    public static MetadataRequest2 create(AbstractActHandler listener, NavSessionManager sessionManager)
    {
        return new MetadataRequest2(listener, sessionManager);
    }

    /**
     * The generic entry point always throws. Requests start only through start(TimedCount).
     */
    @Override
    public void start(MetadataSourceData parameters)
    {
        // 中文：此请求只能通过 start(TimedCount) 发起。
        throw new IllegalStateException();
    }

    public void start(TimedCount request)
    {
        // Only one request may run at a time. inProgress is set before onRequestStart, so calling
        // start again from that callback throws.
        if (inProgress)
            throw new IllegalStateException("Another request is in progress");
        if (request == null)
            throw new IllegalArgumentException("Invalid input parameter");
        currentRequest = new UnifiedMapMetadata(request, this);
        inProgress = true;
        listener.onRequestStart(this);
        currentRequest.execute();
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode doc)
    {
        try{
            // The flag is cleared first, so a new request can start even if handling below fails.
            inProgress = false;
            UnifiedMapMetadata metadataRequest = (UnifiedMapMetadata)currentRequest;
            ((AbstractActHandler)listener).handle(metadataRequest.reportMetadata(), this);
            listener.onRequestComplete(this);
        }catch(Exception e){
            if (SdkConfig2.enableNavigation)
            {
                Log2.log("NbmMSH Internal exception on MetadataSource handling", 68719476736L, (byte) 2);
                Log2.logThrowable(e, 68719476736L, (byte) 2);
            }
            // Any failure in handling is reported as NBException code 66. Logging happens only
            // when navigation is enabled.
            NBException ex = new NBException(66, e);
            listener.onRequestError(ex, this);
        }
    }
}

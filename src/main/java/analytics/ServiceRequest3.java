package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.Request;

/**
 * Factory and base for service requests started against a SegmentArrayHolder.
 */
public abstract class ServiceRequest3 implements Request {
    
    /**
     * Creates the service request.
     * 
     * @param listener the listener.
     * @param provider the content provider.
     * @param context the {@link NavSessionManager} of current session
     * 
     * @return the service request.
     */
    public static ServiceRequest3 create(ArrayResultListener listener, StreamSource provider, NavSessionManager context) {
        // Context and listener are checked here. The provider is passed on unchecked, and the
        // result is always a FilesetUpdateRequest.
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("Context either null or invalid");
        }
        
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        
        return new FilesetUpdateRequest(listener, provider);
    }
    
    protected ServiceRequest3() {
        super();
    }

    public abstract void start(SegmentArrayHolder site);
}

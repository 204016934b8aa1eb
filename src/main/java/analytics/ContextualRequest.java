/*
 * Abstract request type whose factory validates its inputs and returns a FileSetRequestHandler;
 * subclasses start work from a SegmentArrayHolder and fetch file sets for a NamedPayload.
 */
package analytics;

import com.jalnetec.core.NBHandler;
import com.jalnetec.core.NavSessionManager;

public abstract class ContextualRequest implements NBHandler {
    protected ContextualRequest() { }
    
    public static ContextualRequest create(MapEventListener listener,
                                           StreamSource provider,
                                           NavSessionManager session) {
        // The session must be non-null and valid, and the listener non-null; provider is passed on
        // without a check, so it may be null.
        if ((session == null) || (!session.isValid())) {
            throw new IllegalArgumentException("Context either null or invalid");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        
        return new FileSetRequestHandler(listener, provider);
    }
    
    public abstract void startRequest(SegmentArrayHolder data);
    public abstract ResourceStore requestFileSet(NamedPayload resource) throws BadInputException;
}

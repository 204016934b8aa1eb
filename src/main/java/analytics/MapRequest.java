package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * A message status request: asks the server for the status of a list of message ids and reports
 * it to a MessageListener2.
 */
public abstract class MapRequest implements NBRequest {

    /**
     * Starts the request with the last contact time, language and message ids of the payload.
     */
    public abstract void execute(StringArrayPayload query);

    public abstract void cancelRequest();

    public abstract boolean isRequestInProgress();

    public static MapRequest create(MessageListener2 listener, NavSessionManager session) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        if (session == null || !session.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new AsyncRequestHandler(listener);
    }
}

package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * Base of the server message request (RouteRequestHandler): the factory that makes one for a
 * listener, and the calls that run, cancel and poll it.
 */
public abstract class ServerMessageHandler {

    public static ServerMessageHandler create(MessageListener2 listener, NavSessionManager session) {
        if (session == null || !session.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        return new RouteRequestHandler(listener);
    }

    public abstract void execute(MessageRequest request);

    /** Runs the request that the query describes. */
    public void execute(ServerMessageQuery query) {
        execute(query.toMessageRequest());
    }

    public abstract void cancelRequest();

    public abstract boolean isRequestInProgress();
}

package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.NBHandler;

/**
 * Factory for creating map request handler.
 */
public abstract class SearchRequestFactory implements NBHandler {

    /**
     * Protected so only subclasses construct it; callers go through create.
     */
    protected SearchRequestFactory() {
    }

    /**
     * Create a new SearchRequestFactory by passing in a search listener.
     *
     * @param listener
     *            the listener
     * @param sessionManager
     *            the NB session manager
     * @return a new request handler.
     */
    public static SearchRequestFactory create(ResponseHandler listener, NavSessionManager sessionManager) {
        // Always returns a MapRequestHandler; the factory type hides the concrete class.
        return new MapRequestHandler(listener, sessionManager);
    }

    /**
     * Make the map request with the map settings.
     *
     * @param settings map settings.
     */
    public abstract void execute(MapSettings3 settings);
}

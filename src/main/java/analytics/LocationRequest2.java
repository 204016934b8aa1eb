package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * Abstract request; instances are obtained through the
 * static <code>create</code> methods.
 */
public abstract class LocationRequest2 implements NBRequest {

    /**
     * Protected so instances come only from subclasses; the static create methods are the public
     * way in.
     */
    protected LocationRequest2() {
    }

    /**
     * Creates a request.
     * @param listener The listener of this request
     * @param sessionManager The session manager for this request
     * @param navSettings The settings for this request
     * @return The created request.
     */
    public static LocationRequest2 create(FavoritePlacesListener listener,
            NavSessionManager sessionManager, NavSettings navSettings) { 

        // All three create overloads return a RouteRequest4 and differ only in what the request
        // starts with; this one starts with nothing.
        return new RouteRequest4(listener, sessionManager, navSettings);
    }
    
    /**
     * Creates a request.
     * @param listener The listener of this request
     * @param sessionManager The session manager for this request
     * @param navSettings The settings for this request
     * @param location2s The item source to start with
     * @return The created request.
     */
    public static LocationRequest2 create(FavoritePlacesListener listener,
            NavSessionManager sessionManager, NavSettings navSettings,
            ItemSource3 location2s) {
        // Starts the request from an item source.
        return new RouteRequest4(listener, sessionManager, navSettings, location2s);
    }

    /**
     * Creates a request.
     * @param listener The listener of this request
     * @param sessionManager The session manager for this request
     * @param navSettings The settings for this request
     * @param locations The points to start with
     * @return The created request.
     */
    public static LocationRequest2 create(FavoritePlacesListener listener,
            NavSessionManager sessionManager, NavSettings navSettings,
            PropertyReader[] locations) {
        // Starts the request from an array of points.
        return new RouteRequest4(listener, sessionManager, navSettings, locations);
    }
    
    /**
     * Starts the request.
     * @param msgRoute the associated <code>NavRequest</code> object.
     */
    public abstract void start(NavRequest msgRoute);
    
    /**
     * @return true if request is currently active
     */
    public abstract boolean isActive();
    
    /**
     * Gets the state of this request
     * @return state of the request
     */
    public abstract int getState();
}

/*
 * Declares the navigation task operations. create checks the session, file sets and listeners
 * before returning a NavigationController3, so an invalid argument fails at creation with
 * IllegalArgumentException instead of reaching the controller.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class TaskManager {

    
    /**
     * Creates a TaskManager after validating the arguments.
     */
    public static TaskManager create(
            final NavSessionManager pref,
            final NavSettings cResource,
            final PropertyReader[] filesets,
            final FavoritePlacesListener fplSearch,
            final LayerListener2 lNotify,
            final TileConfigListener speech) {

        // cResource and fplSearch are not checked here and are passed on as given.
        validateArguments(pref, filesets, lNotify, speech);
        return new NavigationController3(pref, cResource, filesets, fplSearch,
                lNotify, speech);
    }

    private static void validateArguments(final NavSessionManager pref,
            final PropertyReader[] filesets, final LayerListener2 lNotify,
            final TileConfigListener speech) {
        // The session must be present and report isValid.
        if ((pref == null) || !pref.isValid()) {
            throw new IllegalArgumentException("Context either null or invalid");
        }
        // An array with fewer than five elements is rejected with the same message as a null
        // array; for example, a four-element array fails here before its elements are checked.
        if ((filesets == null) || (filesets.length < 5)) {
            throw new IllegalArgumentException("Filesets cannot be null");
        }
        // Reports the first null element by position; for example, a null at position 2 gives
        // "Filesets 2 cannot be null".
        for (int i = 0; i < filesets.length; ++i) {
            if (filesets[i] == null) {
                throw new IllegalArgumentException("Filesets " + i
                        + " cannot be null");
            }
        }
        // Both lNotify and speech are required.
        if ((lNotify == null) || (speech == null)) {
            throw new IllegalArgumentException("Listeners cannot be null");
        }
    }


    /**
     * Subclasses supply the route request, announcement, detour, route-option and lifecycle
     * operations declared from here on.
     */
    public abstract boolean startRouteRequest(int i, ZoomableViewport vp, NavigationSession listener);

    public abstract void setCallback(StorageListener callback);

    public abstract void stop();

    public abstract void announce(int id, NavigationSession listener);

    public abstract void announce(int type);

    public abstract void setPolicy(Policy policy);

    public abstract void setTrafficListener(ResultHandler request);

    public abstract void checkUpcomingEvents();


    public abstract void cancelDetour();

    public abstract void cancelRouteOptions();

    public abstract boolean isRunning();

    public abstract void release();

    public abstract void destroy(NavigationSession listener);

    public abstract void setCurrentRoute(NavigationSession listener);

    public abstract void updateNav(ZoomableViewport vp, NavigationSession listener);

    public abstract void prefetchAround(ZoomableViewport vp, int layer);

    public abstract void navigate(NavRequest request);

    public abstract void detour(NavRequest request, FavoritePlacesListener listener);

    public abstract void detour(NavRequest request);

    public abstract void changeRouteOptions(NavRequest request, FavoritePlacesListener listener);

    public abstract void changeRouteOptions(NavRequest request);

    public abstract ItemSource3 getConfig();

    public abstract void announceMessage(NavigationSession listener);

}

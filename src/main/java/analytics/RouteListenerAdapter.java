package analytics;

import com.evridor.navigation.route.RouteListener;
import com.evridor.navigation.route.RouteRequest;

import java.util.Vector;

/**
 * Route listener adapter that forwards processed routes to the
 * {@link RouteListener} together with the originating {@link RouteRequest}.
 * 
 */
public class RouteListenerAdapter extends RequestListenerAdapter implements FavoritePlacesListener
{

    public RouteListenerAdapter(RouteRequest request, RouteListener listener)
    {
        super(request, listener);
    }

    /**
     * @param routeSessions
     *            Populated vector containing routes
     */
    @Override
    public void onFavoritePlacesLoaded(Vector routeSessions)
    {
        // The start (2) and end (3) log calls run only when AppConfig.isDebug is set.
        if (AppConfig.isDebug)
            LocationLogger.logApiCall((byte) 2, "RouteListenerImpl.onRouteProcessed()", "");

        // The array keeps the vector's order and length; an empty vector still produces a call to
        // onRoute with an empty array.
        RouteInformationImpl[] routeInformation = new RouteInformationImpl[routeSessions.size()];

        for (int count = 0; count < routeInformation.length; count++) {
            // Every element must be a NavigationSession, or the cast throws ClassCastException.
            RouteInformationImpl tempRouteInformationImpl = new RouteInformationImpl(
                (NavigationSession) routeSessions.elementAt(count));
            routeInformation[count] = tempRouteInformationImpl;
        }

        ((RouteListener) mListener).onRoute(routeInformation, (RouteRequest) mRequest);

        if (AppConfig.isDebug)
            LocationLogger.logApiCall((byte) 3, "RouteListenerImpl.onRouteProcessed()", "");
    }

    /**
     * @param addedSessions
     *            Populated vector containing added routes
     */
    @Override
    public void onPlacesAdded(Vector addedSessions)
    {
        // Not yet implemented
    }

    /**
     * @param removedSessions
     *            Populated vector containing removed routes
     */
    @Override
    public void onPlacesRemoved(Vector removedSessions)
    {
        // Not yet implemented

    }

    /**
     * @param routeSessions
     */
    @Override
    public void onPlacesError(NavigationSession routeSessions)
    {
        // Not yet implemented
    }

}

/*
 * Turns the route and request callbacks of the engine into session notifications on the shared
 * NavigationImpl. The route results are converted with toRouteInformations and sent with a kind
 * number: 0 or 2 for the initial result, 1 for a recalculation and 3 for a detour. Request
 * failures become LTKException errors that wrap an NBException code.
 */
package analytics;

import com.evridor.common.LTKException;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.RequestHandle;

import java.util.Vector;

class RouteEventHandler
    implements FavoritePlacesListener
{
    final NavigationImpl navigation;

    RouteEventHandler(NavigationImpl navigation)
    {
       this.navigation = navigation;
    }

    public void onFavoritePlacesLoaded(Vector vector)
    {
        Log2.log("NavigationImpl: RouteListener.onRouteProcessed");
        // Passes kind 2 when multiple routes are enabled in the preferences, and 0 otherwise.
        int i = !navigation.preferences.isMultipleRoutesEnabled() ? 0 : 2;
        navigation.notifySessionRoutes(i,
            navigation.toRouteInformations(vector));
    }

    /**
     * The single session becomes the active route before listeners are told, and then the last
     * known fix is fed into the session.
     */
    public void onPlacesError(NavigationSession NavigationSession)
    {
        Log2.log("NavigationImpl: RouteListener.onRecalcProcessed");
        navigation.activeRoute = NavigationSession;
        Vector vector = new Vector();
        vector.addElement(NavigationSession);
        navigation.notifySessionRoutes(1,
            navigation.toRouteInformations(vector));
        navigation.feedSession(navigation.lastFix);
    }

    public void onPlacesAdded(Vector vector)
    {
        Log2.log("NavigationImpl: RouteListener.onDetourProcessed");
        navigation.notifySessionRoutes(3,
            navigation.toRouteInformations(vector));
    }

    public void onPlacesRemoved(Vector vector)
    {
    }

    /**
     * Reports error 2002 only while the navigation controller is running; otherwise the
     * cancellation is just logged.
     */
    public void onRequestCancelled(NBRequest requesthandle)
    {
        Log2.log("NavigationImpl: RouteListener.onRequestComplete");
        if(navigation.navController.isRunning())
        {
            LTKException ltksdkexception = new LTKException(new NBException(2002));
            navigation.notifySessionError(ltksdkexception);
        }
    }

    public void onRequestComplete(NBRequest requesthandle)
    {
        Log2.log("NavigationImpl: RouteListener.onRequestComplete");
    }

    public void onRequestError(NBException nbexception, NBRequest requesthandle)
    {
        Log2.log("NavigationImpl: RouteListener.onRequestError");
        // A null exception is replaced by code 99, so listeners always receive a wrapped cause.
        if(nbexception == null)
            nbexception = new NBException(99);
        navigation.notifySessionError(new LTKException(nbexception));
    }

    public void onRequestProgress(int i, NBRequest requesthandle)
    {
        Log2.log("NavigationImpl: RouteListener.onRequestProgress: " + i);
        navigation.notifySessionProgress(i);
    }

    public void onRequestStart(NBRequest requesthandle)
    {
        Log2.log((new StringBuilder()).append("NavigationImpl: RouteListener.onRequestStart: m_sessionStatus=")
            .append(navigation.state).toString());
        // Precedence groups this as (planning && state == 0) || state == -1000. So state -1000
        // posts event 0 even when not planning, planning with state 0 posts 0, and every other
        // case posts 1.
        if(navigation.planning && navigation.state == 0 || navigation.state ==  -1000)
            navigation.postSessionEvent(0);
        else
            navigation.postSessionEvent(1);
    }

    /**
     * A timeout reports the same code 2002 as a cancellation, but without checking whether the
     * controller is running.
     */
    public void onRequestTimedOut(NBRequest requesthandle)
    {
        Log2.log("NavigationImpl: RouteListener.onRequestError");
        NBException nbexception = new NBException(2002);
        navigation.notifySessionError(new LTKException(nbexception));
    }

}

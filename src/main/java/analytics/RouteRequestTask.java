/*
 * Starts a new route request from the last fix for the current trip, on whatever thread runs this
 * task. It needs an active route, rejects transportation mode 3, and reports any failure to the
 * session listeners as an LTKException.
 */
package analytics;

import com.evridor.common.LTKException;
import com.evridor.common.data.RouteOptions;
import com.jalnetec.core.NBException;

class RouteRequestTask
    implements Runnable
{
    final NavigationImpl navigation;
    final RouteOptions options;

    RouteRequestTask(NavigationImpl navigation, RouteOptions routeoptions)
    {
       this.navigation = navigation;
       options = routeoptions;
    }

    public void run()
    {
        // Any exception is logged and reported to the session listeners as an error.
        try
        {
            if(navigation.activeRoute != null)
            {
                RouteOptions routeoptions;
                // Options given to the constructor take priority; otherwise options are rebuilt
                // from the active route's profile.
                if(options != null)
                    routeoptions = options;
                else
                    routeoptions = new RouteOptions(navigation.activeRoute.getProfile().toOptions());
                // Mode 3 is rejected with error 3012 before any request is built.
                if(3 == routeoptions.getTransportationMode())
                {
                    LTKException ltksdkexception = new LTKException(new NBException(3012));
                    navigation.notifySessionError(ltksdkexception);
                    return;
                }
                NavRequest inavrequest = navigation.buildRoute(navigation.lastFix, routeoptions);
                // The request gets a fresh empty item list and reuses the active route's settings.
                inavrequest.setItems(new ObjectList());
                inavrequest.setSettings(navigation.activeRoute.getSettings());
                navigation.navController.navigate(inavrequest);
            } else
            {
                // With no active route, nothing is requested and no error is reported; the case is
                // only logged.
                Log2.log("Trip isn't initialized at this time!");
                return;
            }
        }
        catch(Exception e)
        {
            Log2.logThrowable(e);
            // An NBException is wrapped as it is; any other exception is first wrapped in an
            // NBException with code 66, keeping the original as its cause.
            navigation.notifySessionError(new LTKException(
                    e instanceof NBException ? e : new NBException(66, e)));
        }
    }
}

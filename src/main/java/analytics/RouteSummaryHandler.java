/*
 * Adapts a loaded-favorites callback into a route-summary result. The request and listener given
 * to the constructor are kept by the superclass as mRequest and mListener. When sessions load, the
 * first one's settings become a RouteSummaryInfoImpl, which is handed to the listener together
 * with the request. The places-added, places-removed and places-error callbacks do nothing.
 */
package analytics;

import com.evridor.navigation.route.RouteSummaryListener;
import com.evridor.navigation.route.RouteSummaryRequest;

import java.util.Vector;

public class RouteSummaryHandler extends RequestListenerAdapter implements FavoritePlacesListener {

	public RouteSummaryHandler(RouteSummaryRequest request, RouteSummaryListener listener) {
		super(request, listener);
	}

	@Override
	public void onPlacesAdded(Vector places) {

	}

	@Override
	public void onPlacesError(NavigationSession error) {

	}

	@Override
	public void onPlacesRemoved(Vector places) {

	}

	@Override
	public void onFavoritePlacesLoaded(Vector navSessions) {
        // Only the first session is used.

        // Debug logging.
        if (AppConfig.isDebug) {
            // Codes 2 and 3 mark the entry to and exit from the summary callback in the debug log.
            LocationLogger.logApiCall((byte) 2, "RouteSummaryListenerImpl.onRouteProcessed()", "");
        }
        // An empty vector makes elementAt(0) throw ArrayIndexOutOfBoundsException before the
        // listener is called.
        NavigationSession session = (NavigationSession)(navSessions.elementAt(0));
        RouteSummaryInfoImpl summaryInfoImpl = new RouteSummaryInfoImpl(session.getSettings());
              
        ((RouteSummaryListener)mListener).onRouteSummary(summaryInfoImpl, (RouteSummaryRequest)mRequest);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "RouteSummaryListenerImpl.onRouteProcessed()", "");
        }
		
	}

}

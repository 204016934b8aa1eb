/*
 * Turns each favorite-places callback into an event on the shared NBDispatcher. Each event has
 * this object as its source, a null first argument, a per-callback event code, and the callback's
 * argument as its payload.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

import java.util.Vector;

public class NBRequestDispatcher extends DispatchingRequestListener3 implements FavoritePlacesListener {
   public NBRequestDispatcher(IAppRequestListener listener) {
      super(listener);
   }

   @Override
   public void onFavoritePlacesLoaded(Vector places) {
      NBDispatcher.getDispatcher().putNBRequestEvent(null, this, 51, places);
   }

   @Override
   public void onPlacesError(NavigationSession session) {
      // Unlike the other callbacks, the error event carries the NavigationSession rather than a
      // Vector of places.
      NBDispatcher.getDispatcher().putNBRequestEvent(null, this, 59, session);
   }

   @Override
   public void onPlacesAdded(Vector places) {
      NBDispatcher.getDispatcher().putNBRequestEvent(null, this, 52, places);
   }

   @Override
   public void onPlacesRemoved(Vector places) {
      NBDispatcher.getDispatcher().putNBRequestEvent(null, this, 60, places);
   }
}

package analytics;

import com.evridor.search.place.FavoritePlaceManager.OnUpdateFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class UpdateListener implements OnUpdateFavoritePlacesListener {

	final FavoritePlaceCache cache;
	final OnUpdateFavoritePlacesListener listener;
	
	UpdateListener(FavoritePlaceCache c, OnUpdateFavoritePlacesListener l) {
		cache = c;
		listener = l;
	}
	
	public void onUpdateFavoritePlaces(List places, PlaceError error) {
		// The entries go back to CURRENT after success and after an error alike. The error is only
		// passed on to the caller's listener.
		cache.applyOperations(places, OperationType.UPDATE, SyncState.CURRENT);
		if (listener != null) {
			listener.onUpdateFavoritePlaces(places, error);
		}	
	}  
}

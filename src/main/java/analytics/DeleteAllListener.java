package analytics;

import com.evridor.search.place.FavoritePlaceManager.OnDeleteAllFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.ArrayList;

class DeleteAllListener implements OnDeleteAllFavoritePlacesListener {

	final FavoritePlaceCache cache;
	final OnDeleteAllFavoritePlacesListener listener;
	
	DeleteAllListener(FavoritePlaceCache c, OnDeleteAllFavoritePlacesListener l) {
		cache = c;
		listener = l;
	}
	
	public void onDeleteAllFavoritePlaces(PlaceError error) {     
		// On success the cache is emptied. On failure the entries are kept and marked CURRENT
		// again.
		if (error == null) {
			cache.entries.clear();
		} else {
			cache.applyOperations(new ArrayList(cache.entries.toPlaceList()), OperationType.DELETE, SyncState.CURRENT);
		}
    
    // The caller's listener runs only after the cache has been updated.
    if (listener != null) {
      listener.onDeleteAllFavoritePlaces(error);
    }
	}  
}

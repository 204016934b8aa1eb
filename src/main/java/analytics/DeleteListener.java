package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteFavoritePlaceListener;
import com.evridor.search.place.PlaceError;

class DeleteListener implements OnDeleteFavoritePlaceListener {
	final FavoritePlaceCache cache;
	final OnDeleteFavoritePlaceListener listener;
	
	DeleteListener(FavoritePlaceCache c, OnDeleteFavoritePlaceListener l) {
		cache = c;
		listener = l;
	}
	
	public void onDeleteFavoritePlace(FavoritePlace place, PlaceError error) {    		
		// A successful delete drops the entry. A failed one keeps it and marks it CURRENT again.
		if (error == null) {
			cache.entries.remove(place);
		} else {
			cache.applyOperation(place, OperationType.DELETE, SyncState.CURRENT);
		}
		// The caller's listener runs after the cache is updated.
		if (listener != null) {
			listener.onDeleteFavoritePlace(place, error);       
		}		
	}
}

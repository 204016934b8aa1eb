package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager.OnAddFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class AddFavoriteListener implements OnAddFavoritePlacesListener {
	final FavoritePlaceCache cache;
	final OnAddFavoritePlacesListener listener;
	
	AddFavoriteListener(FavoritePlaceCache c, OnAddFavoritePlacesListener l) {
		cache = c;
		listener = l;
	}
	
	/**
	 * On success the entry is marked current (or added if missing); on error its entry is removed from the cache.
	 * 
	 */
	public void onAddFavoritePlaces(List places, PlaceError error) {
		 // Only the first place is examined. addFavorite always sends a list with a single place.
		 FavoritePlace place = (FavoritePlace) places.get(0);
		 PlaceEntry entry = cache.entries.findEntry(place);
		 
		 if (error == null) {
			 if (entry == null) {
				 // An entry that is missing at this point is recreated as CURRENT.
				 cache.entries.add(new PlaceEntry(place, OperationType.CREATE, SyncState.CURRENT));
			 } else {
				 entry.setState(SyncState.CURRENT);
			 }
		 } else {
			 // A failed add removes the PENDING entry that addFavorite put in the cache.
			 cache.entries.remove(place);
		 }
		 
		 // The cache is updated before the caller's listener runs, so the listener sees the new
		 // state.
		 if (listener != null) {
			 listener.onAddFavoritePlaces(places, error); 
		 }
	}	
}

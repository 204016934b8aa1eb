package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager.OnGetFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.Iterator;
import java.util.List;

class GetFavoritesListener implements OnGetFavoritePlacesListener {

	final FavoritePlaceCache cache;
	
	GetFavoritesListener(FavoritePlaceCache c) {
		cache = c;
	}
	
	public void onGetFavoritePlaces(List places, PlaceError error) {
		// The cache is rebuilt from scratch on every load.
		cache.entries.clear();
		// The counter is reset before the loop, so it ends at the highest order number loaded, and
		// never below 0.
		cache.resetOrderNumber();
		
		// Duplicates found here are also deleted from the manager.
		Iterator i = cache.removeDuplicates(places).iterator();
		while (i.hasNext()) {
			FavoritePlace p = (FavoritePlace) i.next();
			PlaceEntry e = new PlaceEntry(p, OperationType.READ, SyncState.CURRENT);
			if (p.getOrderNumber() > cache.nextOrderNumber) {
				cache.setNextOrderNumber(p.getOrderNumber());
			}
			cache.entries.add(e);
		} // end of 'while i.hasNext'		
						
		// A null place tells observers that the whole cache changed, not a single entry.
		cache.notifyObservers(null, DataSetObserver.State.DATABASE_SYNCED);
	}  
}

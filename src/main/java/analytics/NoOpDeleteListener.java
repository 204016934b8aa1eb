package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteFavoritePlaceListener;
import com.evridor.search.place.PlaceError;

/**
 * This is used by removeDuplicates for the extra copies it deletes. Those copies were never
 * cached, so the result needs no cache change.
 */
class NoOpDeleteListener implements OnDeleteFavoritePlaceListener {
	final FavoritePlaceCache cache;
	
	NoOpDeleteListener(FavoritePlaceCache c) {
		cache = c;
	}
	public void onDeleteFavoritePlace(FavoritePlace place, PlaceError error) {  	  
	}
}

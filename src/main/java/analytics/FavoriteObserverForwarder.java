/*
 * Relays change notifications from the favorite cache to whatever observer the owning
 * FavoritePlaceList holds at that moment; when none is set, the notification is dropped. onNotify
 * casts its source to FavoritePlace.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;

class FavoriteObserverForwarder implements DataSetObserver {
	final FavoritePlaceList owner;

	FavoriteObserverForwarder(FavoritePlaceList owner) {
		this.owner = owner;
	}

	public void notifyObserver(FavoritePlace place, State state) {
		if (owner.observer != null) {
			owner.observer.onNotify(place, state);
		}
	}

	@Override
	public void onNotify(Object source, State state) {
		notifyObserver((FavoritePlace)source, state);
	}
}

package analytics;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;

/**
 * A bridge observer to pass the notifications from the recent places observer
 * to the place list observer.
 */
class PlaceListObserverBridge implements DataSetObserver {
    final CachedPlaceList owner;

    PlaceListObserverBridge(CachedPlaceList owner) {
        this.owner = owner;
    }

    /**
     * Delivers on the caller's thread, unlike the posted failure notices. owner.observer is read
     * on each call, so a later setDataSetObserver takes effect at once.
     */
    public void forwardNotify(Place place, State state) {
        if (owner.observer != null) {
            owner.observer.onNotify(place, state);
        }
    }

	@Override
	public void onNotify(Object originator, State state) {
		forwardNotify((Place) originator, state);		
	}
}

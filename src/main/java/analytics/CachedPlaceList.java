/*
 * Adapts the shared RecentPlaces store from tellanex.PlaceStore to the PlaceList interface and
 * forwards most calls straight to it. A PlaceListObserverBridge registered on the store passes the
 * store's notifications to the observer last set through setDataSetObserver. Adds and removes that
 * this class itself rejects are reported by posting a PlaceNotifyTask through MainThreadPoster
 * instead of calling the observer inline.
 */
package analytics;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.PlaceList;

/**
 * This is a wrapper PlaceList implementation that uses RecentPlaces to store information.
 */
public class CachedPlaceList implements PlaceList {
    RecentPlaces cache = null;
    DataSetObserver observer;
    DataSetObserver internalObserver;

    /**
     * The bridge is registered before any observer is set, so early store notifications are
     * dropped by the bridge's null check.
     */
    public CachedPlaceList() {
        cache = tellanex.PlaceStore.getInstance().getRecentPlaces();
        internalObserver = new PlaceListObserverBridge(this);
        cache.addObserver(internalObserver);
    }

    private void notifyObservers(Place place, State state) {
        Runnable task = new PlaceNotifyTask(this, place, state);
        MainThreadPoster.getInstance().post(task);
    }

    /**
     * A duplicate is not passed to the store and is reported as ADD_FAILED; an absent place in
     * removePlace is reported as REMOVE_FAILED in the same way.
     */
    public void addPlace(Place place) {
        if (!cache.containsPlace(place)) {
            cache.addPlace(place);
        } else {
            notifyObservers(place, DataSetObserver.State.ADD_FAILED);
        }
    }

    public Place[] getPlaces() {
        return cache.getPlaces();
    }

    @Override
    public void add(Object item) {
        addPlace((Place) item);
    }

    /**
     * The row id of the first stored place equal to the given one is copied across so the store
     * can match the row; with no match the row id stays as it was, and null is ignored.
     */
    public void updatePlace(Place place) {
        if (place != null) {
            Place[] existingPlaces = getPlaces();

            for (Place p : existingPlaces) {
                if (p.equals(place)) {
                    place.setRowId(p.getRowId());
                    break;
                }
            }

           cache.updatePlace(place);

           return;

        }
    }

    public boolean containsPlace(Place place) {
        return cache.containsPlace(place);
    }

	@Override
	public void clear() {
		cache.clear();
	}

	@Override
	public boolean contains(Object item) {
		return containsPlace((Place) item);
	}

    public void removePlace(Place place) {
        if (cache.containsPlace(place)) {
            cache.removePlace(place);
        } else {
            notifyObservers(place, DataSetObserver.State.REMOVE_FAILED);
        }
    }
    
	@Override
	public void dump() {
		cache.dump();
	}

	@Override
	public boolean hasPlace(Place place) {
		return cache.hasPlace(place);
	}

	@Override
	public boolean isEmpty() {
		return cache.isEmpty();
	}

	@Override
	public void masterClear() {
		cache.masterClear();
		
	}

	@Override
	public void remove(Object item) {
		removePlace((Place) item);		
	}

	/**
	 * Only one observer is kept; each call replaces the last, and null stops forwarding.
	 */
	@Override
	public void setDataSetObserver(com.evridor.search.place.DataSetObserver observer) {
		this.observer = observer;
		
	}

	@Override
	public void sync() {
		cache.sync();
	}

	@Override
	public void syncStatus() {
		cache.syncStatus();
	}

	@Override
	public Object[] toArray() {
		return getPlaces();
	}

	@Override
	public void update(Object item) {
		updatePlace((Place)item);		
	}
}

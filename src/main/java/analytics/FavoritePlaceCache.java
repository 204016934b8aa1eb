package analytics;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * The FavoritePlaceCache keeps a local cache of the favorite
 * places and their synchronization state.
 *
 */
public class FavoritePlaceCache {

	/**
	 * Step between allocated order numbers.
	 */
	private static final int ORDER_STEP = 16;

	/**
		* The last allocated order number.
		*/
	int nextOrderNumber = 100 * ORDER_STEP;

	/**
	 * The cached entries.
	 */
	FavoriteEntries entries;

	/**
	 * Observers registered for notification on cache changes.
	 */
	private WeakKeyMap observers = new WeakKeyMap();

	/**
	 * The LTKContext.
	 */
	private LTKContext context;

	private FavoritePlaceManager manager;

	/**
	 * Creates a new Favorite Place Cache.
	 * @param c The context we are working within.
	 */
	public FavoritePlaceCache(LTKContext c) {
		this.context = c;
		entries = new FavoriteEntries();
		// Every sync change reported by the manager triggers a full reload of the cache through
		// SyncChangeHandler.
		manager = new FavoritePlaceManager(context, FavoritePlace.Type.NORMAL, new SyncChangeHandler(this));

		// Entries stay empty until GetFavoritesListener receives the list and rebuilds them.
		loadFavorites();
	}

	/**
	 * A place with no entry reports the given default state.
	 */
	private SyncState stateOf(FavoritePlace place, SyncState def) {
		SyncState state = def;
		PlaceEntry e = entries.findEntry(place);
		if (e != null) {
			state = e.getState();
		}
	    return state;
	}

	void setNextOrderNumber(int next) {
		this.nextOrderNumber = next;
	}
	
	/**
	 * Only an existing entry changes state. Places that are not cached are ignored.
	 */
	void applyOperation(FavoritePlace place, OperationType operation, SyncState state) {
		PlaceEntry e = entries.findEntry(place);
		if (e != null) {
			e.setState(state);
		}
  }
  
	void applyOperations(List places, OperationType operation, SyncState state) {
		Iterator i = places.iterator();
		while (i.hasNext()) {
			FavoritePlace place = (FavoritePlace) i.next();
			this.applyOperation(place, operation, state);
		}
	}

	/**
	 * Requests the favorite places from the manager; the cache is rebuilt when they arrive.
	 */
	final void loadFavorites() {
		manager.getFavoritePlaces(new GetFavoritesListener(this));
	}

	/**
		* Resets the order number counter.
		*/
	public void resetOrderNumber() {
		// The counter starts at 1600 but resets to 0 on reload. GetFavoritesListener then raises
		// it to the highest order number it loads.
		nextOrderNumber = 0;
	}

	public void notifyObservers(FavoritePlace place, DataSetObserver.State state) {
		Iterator i = observers.getKeys().iterator();
		while (i.hasNext()) {
			((DataSetObserver) i.next()).onNotify(place, state);
		}
	}

	/**
		* Adds a place to the favorites.
		* @param place the value of place
		* @param l the value of l
		*/
	public void addFavorite(FavoritePlace place, FavoritePlaceManager.OnAddFavoritePlacesListener l) {
		// The entry is added as PENDING before the manager call, so contains() is true while the
		// add is in flight. AddFavoriteListener then marks it CURRENT or removes it.
		PlaceEntry e = new PlaceEntry(place, OperationType.CREATE, SyncState.PENDING);
		entries.add(e);
		ArrayList places = new ArrayList();
		places.add(place);
		manager.addFavoritePlaces(places, new AddFavoriteListener(this, l));
	}

	/**
	 * Marks the place pending deletion and asks the manager to delete it.
	 * @param place The place to delete from the favorites.
	 * @param l The listener that will be called when the delete completes.
	 */
	public void deleteFavorite(FavoritePlace place, FavoritePlaceManager.OnDeleteFavoritePlaceListener l) {
		applyOperation(place, OperationType.DELETE, SyncState.PENDING);
		manager.deleteFavoritePlace(place, new DeleteListener(this, l));
	}

	/**
		* Updates the corresponding Favorite Place.
		* @param place the value of place
		* @param l the value of l
		*/
	public void updateFavorite(FavoritePlace place, FavoritePlaceManager.OnUpdateFavoritePlacesListener l) {
		List places = new ArrayList(1);
		places.add(place);
		updateFavorites(places, l);
	}

	/**
	 * Registers an observer for notification on cache changes.
	 * @param observer The observer to register.
	 */
	public void addObserver(DataSetObserver observer) {
		if (observer != null) {
			// Only the keys are read by notifyObservers. The stored hash code is not used there.
			observers.put(observer, Integer.valueOf(observer.hashCode()));
		}
	}

	/**
	 * Marks all entries pending deletion and asks the manager to delete all favorites.
	 * @param l The listener that will be called when the delete has completed.
	 */
	public void deleteAllFavorites(FavoritePlaceManager.OnDeleteAllFavoritePlacesListener l) {
		// The place list is built fresh from the entries before the manager is asked to delete.
		applyOperations(new ArrayList(entries.toPlaceList()), OperationType.DELETE, SyncState.PENDING);
		manager.deleteAll(new DeleteAllListener(this, l));
	}

	/**
	 * Marks the places pending update and asks the manager to update them.
	 * @param places The favorite places list to be updated.
	 * @param l The listener that will be called when the update has completed.
	 */
	public void updateFavorites(List places, FavoritePlaceManager.OnUpdateFavoritePlacesListener l) {
		applyOperations(places, OperationType.UPDATE, SyncState.PENDING);
		manager.updateFavoritePlaces(places, new UpdateListener(this, l));
	}

	public boolean isAbsent(FavoritePlace place) {
		return !entries.contains(place);
	}

	public boolean containsPlace(Place place) {
		return entries.containsPlace(place);
	}

	public boolean allCurrent(List places) {
		boolean current = true;
		Iterator i = places.iterator();
		while (i.hasNext()) {
			FavoritePlace place = (FavoritePlace) i.next();
			if (!isCurrentFavorite(place)) {
				current = false;
				break;
			}
		}		
		return current;
	}

	/**
	 * The counter is advanced first, so from 1600 the first call returns 1616. After a reload
	 * whose highest order number is 40, the first call returns 56.
	 */
	public int allocateOrderNumber() {
		nextOrderNumber = nextOrderNumber + ORDER_STEP;
		return nextOrderNumber;
	}

	/**
	 * This keeps the first of each group of equal places, in input order, and asks the manager to
	 * delete each later one. Null or empty input gives an empty list.
	 */
	public List removeDuplicates(List places) {
		ArrayList targets;
		if (places != null && places.size() > 0) {
			targets = new ArrayList();
			Iterator i = places.iterator();
			while (i.hasNext()) {
				FavoritePlace place = (FavoritePlace) i.next();
				if (!targets.contains(place)) {
					targets.add(place);
				} else {
					manager.deleteFavoritePlace(place, new NoOpDeleteListener(this));
				}
			}
		} else {
			targets = new ArrayList();
		}

		return targets;
	}

	public void removeObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/**
	 * A place with no entry counts as PENDING, so it is never current.
	 */
	public boolean isCurrentFavorite(FavoritePlace p) {
		return (stateOf(p, SyncState.PENDING) == SyncState.CURRENT);
	}

	public boolean isEmpty() {
		return (this.entries.isEmpty());
	}

	public boolean contains(FavoritePlace place) {
		return entries.contains(place);
	}

	/**
	 * Allows the world to query the list to see if a FavoritePlace is up to date in terms of it being on the server or not.
	 * @param p the value of p
	 * @return boolean value
	 */
	public boolean isCurrent(FavoritePlace p) {
		return (stateOf(p, SyncState.PENDING) == SyncState.CURRENT);
	}

	/**
	 * Return a list of all the FavoritePlaces.
	 * @return The list of favorite places.
	 */
	public FavoritePlace[] getAllPlaces() {
		return entries.toPlaceArray();
	}

	/**
		* Requests a sync from the manager.
		*/
	public void requestSync() {
		manager.syncRequest();
	}

	/**
	 * Check the status of the sync.
	 */
	public void checkSyncStatus() {
		manager.syncStatus();
	}

	/**
	 * Clears all favorites both in the manager and in the local cache.
	 */
	public void clearAll() {
		// The manager is cleared before the local entries.
		manager.masterClear();
    entries.clear();
	}

	/**
	 * Dumps the state of the manager.
	 */
	public void dumpState() {
		manager.dump();
	}
}

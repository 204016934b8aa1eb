/*
 * Presents the favorites held by FavoritePlaceCache as a list ordered by each place's order
 * number. getPlaces loads and sorts the places array. move, insertPlaceAt and the renumbering path
 * of add work on that snapshot, so getPlaces must have run first. A moved or inserted place gets a
 * number between its new neighbours. If the gap is too small, every place is renumbered and the
 * whole list is saved in one batch. Outcomes come back through callback objects, and failures
 * found locally are posted to the main thread as notifications.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteAllFavoritePlacesListener;

import java.util.Arrays;

public class FavoritePlaceList implements FavoriteList {
	/**
	 * Sorted snapshot, set only by getPlaces, so it is null until that first call.
	 */
	FavoritePlace[] places;
	FavoritePlaceCache manager = null;
	DataSetObserver managerObserver;
	DataSetObserver observer;
	
	public FavoritePlaceList() {
		// Registers a forwarder so that cache changes reach the observer later set through
		// setDataSetObserver.
		manager = ServiceRegistry.getInstance().getFavoriteCache();
		managerObserver = new FavoriteObserverForwarder(this);
		manager.addObserver(managerObserver);
	}
	
	void postNotification(FavoritePlace place, State change) {
		// The notification is queued through MainThreadPoster instead of calling the observer
		// directly.
		MainThreadPoster.getInstance().post(new PageRequestRunnable(this, place, change));
	}

	private void addWithOrder(FavoritePlace place,
			State successChange,
			State failChange) {
		// Only a place absent from the cache can be added; otherwise failChange is posted.
		if (manager.isAbsent(place)) {
			// On a negative allocation, renumbering is tried only when every place in the snapshot
			// is current; otherwise the add fails with failChange.
			if (manager.allocateOrderNumber() < 0) {
				if (manager.allCurrent(Arrays.asList(places))) {
					renumberAll();
					manager.updateFavorites(Arrays.asList(places), null);
				} else {
					postNotification(place, failChange);
					return;
				}
			}
			
			// allocateOrderNumber is called again here for the number that is actually stored.
			place.setOrderNumber(manager.allocateOrderNumber());
			manager.addFavorite(place, new AddFavoritePlacesCallback(this,successChange,failChange));
		} else {
			postNotification(place, failChange);
		}
	}

	private boolean isValidIndex(int index) {
		return (index >= 0) && (index < places.length);
	}


	/**
	 * True means there is no room for a new number at the target, so a full renumber is needed.
	 * Example: neighbours 7 and 8 differ by 1, so the result is true. A move down to the last
	 * position never needs one because a fresh number is allocated.
	 */
	private boolean hasOrderGap(int from, int to) {
		boolean retVal = true;
		if (isFirstIndex(to)) {
			// The first slot halves the current first number. Example: a first number of 6 leaves
			// room (the new number is 3), while a first number of 1 counts as no room.
			retVal = places[to].getOrderNumber() < 2;
		} else if (isLastIndex(to) && from < to) {
			retVal = false;
		} else if (from < to) {
			// Moving down, the place lands between the current occupant of to and the place after
			// it.
			FavoritePlace prev = places[to];
			FavoritePlace next = places[to+1];
			retVal = next.getOrderNumber() - prev.getOrderNumber() < 2;
		} else if (from > to) {
			// Moving up, the place lands between to-1 and the current occupant of to.
			FavoritePlace prev = places[to-1];
			FavoritePlace next = places[to];
			retVal = next.getOrderNumber() - prev.getOrderNumber() < 2;
		} else { // input is well formed, but target position is the same as
				 // the source position... no op
			retVal = false;
		}

		return retVal;
	}

	private int computeOrderNumber(int from, int to) {
		int newOrderNumber = -1;
		if (isLastIndex(to) && from < to) { 
			// A move down into the last slot takes a fresh number from the manager instead of
			// averaging.
			newOrderNumber = manager.allocateOrderNumber();
		} else if (isFirstIndex(to)) {
			// Example: a first number of 6 gives the inserted place 3.
			newOrderNumber = places[to].getOrderNumber() / 2;
		} else if (from < to) {
			FavoritePlace prev = places[to];
			FavoritePlace next = places[to+1];
			// Halving each number before adding keeps the sum from overflowing int. Example: 5 and
			// 9 give 2 + 4 = 6.
			int avgN = prev.getOrderNumber() / 2;
			avgN += next.getOrderNumber() / 2;
			// Two odd numbers can round down to prev itself: 5 and 7 give 2 + 3 = 5, which is
			// bumped to 6. For non-negative numbers with next at least prev + 2, as hasOrderGap
			// requires, the result lies strictly between the two.
			if (avgN == prev.getOrderNumber())
				++avgN;
			newOrderNumber = avgN;
		} else if (from > to) {
			FavoritePlace prev = places[to-1];
			FavoritePlace next = places[to];
			int avgN = prev.getOrderNumber() / 2;
			avgN += next.getOrderNumber() / 2;
			if (avgN == prev.getOrderNumber())
				++avgN;
			newOrderNumber = avgN;
		}

		return newOrderNumber;
	}

	private void renumberAll() {
		// Renumbers the places in snapshot order from a restarted allocator. Only the in-memory
		// objects change until the caller saves them.
		manager.resetOrderNumber();
		for (FavoritePlace favo : places) {
			favo.setOrderNumber(manager.allocateOrderNumber());
		}
	}


	private boolean isPastEnd(int to) {
		return to == places.length;
	}

	private boolean isLastIndex(int to) {
		return (places.length - 1) == to;
	}

	private boolean isFirstIndex(int to) {
		return 0 == to;
	}

	public void insertPlaceAt(int index, FavoritePlace place) {
		if (!isValidIndex(index)) {
			// An index equal to the length appends through addWithOrder; any other out-of-range
			// index throws.
			if (isPastEnd(index)) {
				addWithOrder(place, State.INSERTED, State.INSERT_FAILED);
				return;
			} else {
				throw new IndexOutOfBoundsException();
			}
		}

		// The insert is treated as a move up from index+1 to index, so the new place goes just
		// before the current occupant of index.
		boolean needBatch = hasOrderGap(index + 1, index);

		if (needBatch) {
			renumberAll(); // ensure everything is good at this point			
		} 

		// All order numbers are valid, so now get the new order for place
		int newOrderNumber = computeOrderNumber(index + 1, index);
		
		place.setOrderNumber(newOrderNumber);
		
		// After a renumber, the snapshot is saved in one batch and the new place goes to
		// InsertFallbackCallback with its index. Otherwise only the new place is added.
		if (needBatch) {
			manager.updateFavorites(Arrays.asList(places),
					new InsertFallbackCallback(this, index, place));
		} else {
			manager.addFavorite(place, new InsertFavoritePlacesCallback(this));
		}
	}

	
	public void addPlace(FavoritePlace place) {
		addWithOrder(place, State.ADDED, State.ADD_FAILED);
	}

	public FavoritePlace[] getPlaces() {
		// Reloads the snapshot from the cache on every call; the index-based methods rely on this
		// sorted order.
		places = manager.getAllPlaces();
		Arrays.sort(places, new FavoritePlaceOrderComparator(this));
		return places;
	}

	@Override
	public void add( Object o ) {
		addPlace((FavoritePlace)o);
	}

	public void updatePlace(FavoritePlace place) {
		if (manager.isCurrentFavorite(place)) {
			manager.updateFavorite(place, new UpdateFavoritePlacesCallback(this));
		} else {
			postNotification(place, State.UPDATE_FAILED);
		}
	}

	public boolean containsPlace(FavoritePlace place) {
		return manager.contains(place);
	}

	@Override
	public void clear() {
		manager.deleteAllFavorites((OnDeleteAllFavoritePlacesListener) null);
	}

	@Override
	public boolean contains(Object o) {
		return containsPlace((FavoritePlace)o);
	}

	public void removePlace(FavoritePlace place) {
		if (manager.isCurrent(place)) {
			manager.deleteFavorite(place, new DeleteFavoritePlaceCallback(this));
		} else {
			postNotification(place, State.REMOVE_FAILED);
		}
	}

	@Override
	public void dump() {
		manager.dumpState();
	}

	@Override
	public boolean hasPlace(Place place) {
		return manager.containsPlace(place);
	}

	@Override
	public void insertAt(int index, Place place) {
		insertPlaceAt(index,(FavoritePlace)place);
	}

	@Override
	public boolean isEmpty() {
		return manager.isEmpty();
	}

	@Override
	public void masterClear() {
		manager.clearAll();
	}

	@Override
	public void move(int from, int to) {
		// Equal indexes do nothing, even when they are out of range.
		if (from != to) {
			if (!isValidIndex(from) || !isValidIndex(to))
				throw new IndexOutOfBoundsException();

			// ensure everything is good at this point
			boolean needBatch = hasOrderGap(from,to);
			
			if (needBatch) {
				renumberAll();
			}

			// The snapshot array is not reordered here; the next getPlaces call reloads and
			// re-sorts it.
			FavoritePlace toMove = places[from];
			toMove.setOrderNumber(computeOrderNumber(from, to));

			MoveFavoritePlaceCallback listener = new MoveFavoritePlaceCallback(this);

			if (needBatch) {
				manager.updateFavorites(Arrays.asList(places), listener);
			} else {
				manager.updateFavorite(toMove, listener);
			}
		}
	}

	@Override
	public void remove(Object o) {
		removePlace((FavoritePlace)o);
	}

	
	@Override
	public void setDataSetObserver(DataSetObserver l) {
		observer = l;
	}

	@Override
	public void sync() {
		manager.requestSync();
	}

	@Override
	public void syncStatus() {
		manager.checkSyncStatus();
	}

	@Override
	public Object[] toArray() {
		return getPlaces();
	}

	@Override
	public void update(Object o) {
		updatePlace((FavoritePlace)o);
	}

}

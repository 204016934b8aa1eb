package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;

import java.util.ArrayList;
import java.util.Iterator;

class FavoriteEntries {
	ArrayList entries;

	FavoriteEntries() {
		entries = new ArrayList();
	}

	/**
	 * This is a linear search using place.equals, so the place must be non-null. It returns the
	 * first match, or null.
	 */
	PlaceEntry findEntry(FavoritePlace place) {
    PlaceEntry p = null;
    
		Iterator i = entries.iterator();
		while (i.hasNext()) {
      p = (PlaceEntry) i.next();
			if (place.equals(p.getPlace())) {
				break;
			} else {
				 p = null;
			}
		}
     
		return p;
	}

	void clear() {
		entries.clear();
	}

	void add(PlaceEntry e) {
		entries.add(e);
	}

	/**
	 * This accepts any Place and compares each cached place to it with the cached place's equals.
	 */
	public boolean containsPlace(Place place) {
		boolean contains = false;
		Iterator i = entries.iterator();
		while (i.hasNext()) {
			if (((PlaceEntry) i.next()).getPlace().equals(place)) {
				contains = true;
				break;
			}
		} // end of 'while i.hasNext'		
    
		return contains;
	}

	/**
	 * Only the first matching entry is removed.
	 */
	void remove(FavoritePlace place) {
		PlaceEntry e = findEntry(place);
		if (e != null) {
			entries.remove(e);
		}
	}

	boolean isEmpty() {
		return entries.isEmpty();
	}

	/**
	 * This returns a new list, so callers may iterate it while the entries change.
	 */
	ArrayList toPlaceList() {
		int size = entries.size();
		ArrayList places = new ArrayList(size);

		Iterator i = entries.iterator();
		while (i.hasNext()) {
			PlaceEntry e = (PlaceEntry) i.next();
			places.add(e.getPlace());
		}

		return places;
	}

	boolean contains(FavoritePlace place) {
		return findEntry(place) != null;
	}

	FavoritePlace[] toPlaceArray() {
		ArrayList places = toPlaceList();
		return (FavoritePlace[]) places.toArray(new FavoritePlace[places.size()]);
	}
}

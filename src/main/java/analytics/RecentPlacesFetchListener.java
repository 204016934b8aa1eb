/*
 * Replaces the owner's recent place list with the fetched one, removes duplicates, then tells
 * every observer that the database is synced.
 */
package analytics;

import static com.evridor.search.place.DataSetObserver.State.DATABASE_SYNCED;

import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnGetRecentPlacesListener;

import java.util.List;
import java.util.Set;

class RecentPlacesFetchListener implements OnGetRecentPlacesListener
{
    final RecentPlaces owner;

    RecentPlacesFetchListener(RecentPlaces owner) {
        this.owner = owner;
    }

    @Override
    public void onGetRecentPlaces(List places, PlaceError error) {
        owner.places = places;
        owner.removeDuplicates();
        // Observers come from the keys of owner.observers, and each gets a null place because the
        // whole list changed.
        for (DataSetObserver observer : (Set<DataSetObserver>) owner.observers.getKeys())
            observer.onNotify(null, DATABASE_SYNCED);
    }
}

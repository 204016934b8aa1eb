/*
 * Handles deleting all recent places. On success it empties the loaded list and notifies observers
 * of REMOVED with a null place; on error it sends REMOVE_FAILED with a null place.
 */
package analytics;

import static com.evridor.search.place.DataSetObserver.State.REMOVED;
import static com.evridor.search.place.DataSetObserver.State.REMOVE_FAILED;

import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnDeleteAllRecentPlacesListener;

class RecentPlacesClearListener implements OnDeleteAllRecentPlacesListener
{
    final RecentPlaces owner;

    RecentPlacesClearListener(RecentPlaces owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteAllRecentPlaces(PlaceError error) {
        if (error == null) {
            // A list that was never loaded stays null rather than being created.
            if (owner.places != null)
                owner.places.clear();
            owner.notifyObservers(null, REMOVED);
        } else {
            owner.notifyObservers(null, REMOVE_FAILED);
        }
    }
}

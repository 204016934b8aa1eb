/*
 * Handles updating a recent place. On success the place moves to the front of the owner's list and
 * observers get UPDATED; on error they get UPDATE_FAILED.
 */
package analytics;

import static com.evridor.search.place.DataSetObserver.State.UPDATED;
import static com.evridor.search.place.DataSetObserver.State.UPDATE_FAILED;

import com.evridor.common.data.Place;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnUpdateRecentPlaceListener;

class RecentPlaceUpdateListener implements OnUpdateRecentPlaceListener
{
    final RecentPlaces owner;

    RecentPlaceUpdateListener(RecentPlaces owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateRecentPlace(Place recent, PlaceError error) {
        if (error == null) {
            // Removing and then adding at index 0 keeps a single copy, now first; a place that was
            // absent is simply added.
            owner.places.remove(recent);
            owner.places.add(0, recent);
            owner.notifyObservers(recent, UPDATED);
        } else {
            owner.notifyObservers(recent, UPDATE_FAILED);
        }
    }
}

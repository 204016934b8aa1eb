/*
 * Handles the result of deleting one recent place. On success it removes the returned place from
 * the owner's list, if that list is loaded, and observers get REMOVED; on error they get
 * REMOVE_FAILED.
 */
package analytics;

import static com.evridor.search.place.DataSetObserver.State.REMOVED;
import static com.evridor.search.place.DataSetObserver.State.REMOVE_FAILED;

import com.evridor.common.data.Place;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnDeleteRecentPlaceListener;

class RecentPlaceDeleteListener implements OnDeleteRecentPlaceListener
{
    final RecentPlaces owner;

    final Place place;

    RecentPlaceDeleteListener(RecentPlaces owner, Place place) {
        this.owner = owner;
        this.place = place;
    }

    @Override
    public void onDeleteRecentPlace(Place recent, PlaceError error) {
        // Observers receive the place given at construction, while the list removal uses the place
        // passed to the callback.
        if (error == null) {
            if (owner.places != null)
                owner.places.remove(recent);
            owner.notifyObservers(place, REMOVED);
        } else {
            owner.notifyObservers(place, REMOVE_FAILED);
        }
    }
}

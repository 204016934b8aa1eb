/*
 * Callback for deleting a recent place that ignores the result, so no observer is notified and the
 * owner's list is untouched.
 */
package analytics;

import com.evridor.common.data.Place;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnDeleteRecentPlaceListener;

class EmptyRecentPlaceDeleteListener implements OnDeleteRecentPlaceListener
{
    final RecentPlaces owner;

    EmptyRecentPlaceDeleteListener(RecentPlaces owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteRecentPlace(Place place, PlaceError error) {
    }
}

/*
 * Handles the result of adding recent places to the owning RecentPlaces, then tells its observers
 * whether the first added place was ADDED or ADD_FAILED.
 */
package analytics;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager;

import java.util.List;

class AddRecentPlacesListener implements RecentPlaceManager.OnAddRecentPlacesListener
{

    final RecentPlaces owner;

    AddRecentPlacesListener( RecentPlaces owner )
    {
        this.owner = owner;
    }

    @Override
    public void onAddRecentPlaces( List recentPlaces, PlaceError error )
    {
        if ( error == null )
        {
            // Inserting at index 0 keeps the newest places first, which is why
            // RecentPlaces.addPlace removes from the end of the list.
            owner.places.addAll( 0, recentPlaces );
            owner.notifyObservers( (Place) recentPlaces.get( 0 ), DataSetObserver.State.ADDED );
        }
        else
        {
            owner.notifyObservers( (Place) recentPlaces.get( 0 ), DataSetObserver.State.ADD_FAILED );
        }
    }
}

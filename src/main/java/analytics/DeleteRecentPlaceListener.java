/*
 * Finishes an add to a full recent list. Once the last entry has been deleted, it is dropped from
 * the owner's list, observers hear REMOVED, and only then is the waiting place added.
 */
package analytics;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager;

class DeleteRecentPlaceListener implements
        RecentPlaceManager.OnDeleteRecentPlaceListener
{
    /**
     * The place waiting to be added; the callback's own place parameter is the one that was
     * deleted.
     */
    final Place place;

    final RecentPlaces owner;

    DeleteRecentPlaceListener( RecentPlaces owner, Place place )
    {
        this.owner = owner;
        this.place = place;
    }

    @Override
    public void onDeleteRecentPlace( Place place, PlaceError error )
    {
        if ( error == null )
        {
            owner.places.remove( place );
            owner.notifyObservers( place, DataSetObserver.State.REMOVED );
            
            owner.addRecentPlace( this.place );
        }
        else
        {
            owner.notifyObservers( this.place, DataSetObserver.State.ADD_FAILED );
        }

    }
}

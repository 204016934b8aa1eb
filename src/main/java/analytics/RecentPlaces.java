/*
 * Keeps an in-memory list of recent places in step with a RecentPlaceManager, which stores them.
 * Each change goes to the manager together with a listener object; when the manager calls back,
 * that listener edits the places list and tells registered DataSetObserver instances through
 * notifyObservers. The list is package-visible so those listeners can change it. Adding to a full
 * list first deletes the last entry, and the new place is added only after that delete succeeds.
 */
package analytics;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceList;
import com.evridor.search.place.RecentPlaceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages recent place entries.
 */
public class RecentPlaces implements PlaceList
{
    private LTKContext context;

    /**
     * Newest first. removeDuplicates swaps in a new list object, so an old reference to this list
     * stops tracking changes.
     */
    List places;

    /**
     * Observers are the keys of this map; the values stored are only their hash codes.
     */
    WeakKeyMap observers = new WeakKeyMap();

    private RecentPlaceManager recentManager;

    /**
     * Creates the list with the supplied LTKContext and loads the recent places.
     * 
     * @param context - the LTKContext
     */
    public RecentPlaces( LTKContext context )
    {
        super();
        
        this.context = context;
        places = new ArrayList( 1 );
        recentManager = new RecentPlaceManager( this.context, new RecentPlaceSyncListener( this ) );

        // The fetch result goes to a RecentPlacesFetchListener bound to this object, and places
        // holds nothing until that listener fills it.
        loadRecentPlaces();
    }

    final void notifyObservers( Place place, DataSetObserver.State state )
    {
        // Each observer key receives the same place and state.
        Iterator it = this.observers.getKeys().iterator();

        while ( it.hasNext() )
        {
            DataSetObserver dso = (DataSetObserver) it.next();
            dso.onNotify( place, state );
        }
    }

    final void loadRecentPlaces()
    {
        recentManager.getRecentPlaces( new RecentPlacesFetchListener( this ) );
    }

    final void removeDuplicates()
    {
        // Keeps the first occurrence of each place by equals and asks the manager to delete each
        // later duplicate. For example, [A, B, A] becomes [A, B] and the second A is deleted.
        List copy = new ArrayList();

        Iterator it = places.iterator();
        while ( it.hasNext() )
        {
            Place place = (Place) it.next();
            if ( !copy.contains( place ) )
            {
                copy.add( place );
            }
            else
            {
                recentManager.deleteRecentPlace( place, new EmptyRecentPlaceDeleteListener( this ) );
            }
        }
        // Replaces the field with the new list instead of editing the old one in place.
        places = copy;
    }

    final void addRecentPlace( Place place )
    {
        List newPlaces = new ArrayList();
        // The manager receives a copy made with Place.copy, not the caller's object.
        Place recentPlace = new Place();
        recentPlace.copy( place );
        newPlaces.add( recentPlace );

        // The place enters places only when AddRecentPlacesListener reports success.
        recentManager.addRecentPlaces( newPlaces, new AddRecentPlacesListener( this ) );
    }

    public void addPlace( Place place )
    {
        // With a max count of 10 and 9 places, the place is added directly. With 10 places, the
        // last entry is deleted first, and DeleteRecentPlaceListener adds the new place once that
        // delete succeeds.
        if ( places.size() < recentManager.getMaxCount() )
        {
            addRecentPlace( place );
        }
        else
        {
            recentManager.deleteRecentPlace( (Place) places.get( places.size() - 1 ),
                    new DeleteRecentPlaceListener( this, place ) );
        }
    }

    public void addObserver( DataSetObserver observer )
    {
        // Null observers are ignored.
        if ( observer != null )
        {
            this.observers.put( observer, Integer.valueOf( observer.hashCode() ) );
        }
    }

    public Place[] getPlaces()
    {
        // toArray with a zero-length array returns a new array, so changing it does not change the
        // list.
        return (Place[]) places.toArray( new Place[0] );
    }

    public void updatePlace( Place place )
    {
        this.recentManager.updateRecentPlace( place, new RecentPlaceUpdateListener( this ) );
    }

    public void removeObserver( DataSetObserver observer )
    {
        this.observers.remove( observer );
    }

    public boolean containsPlace( Place place )
    {
        return places.contains( place );
    }

    @Override
    public void clear()
    {
        // Only asks the manager to delete everything; the local list changes only through
        // RecentPlacesClearListener.
        this.recentManager.deleteAll( new RecentPlacesClearListener( this ) );
    }

    public void removePlace( Place place )
    {
        recentManager.deleteRecentPlace( place, new RecentPlaceDeleteListener( this, place ) );
    }

    @Override
    public void dump() {
        this.recentManager.dump();
    }

    @Override
    public boolean hasPlace( Place place )
    {
        // Uses the same equals test as containsPlace, written as an explicit loop.
        boolean exits = false;
        Iterator it = places.iterator();
        while ( it.hasNext() )
        {
            Place p = (Place) it.next();
            if ( p.equals( place ) )
            {
                exits = true;
                break;
            }
        }
        return exits;
    }

    @Override
    public boolean isEmpty()
    {
        return places.isEmpty();
    }

    @Override
    public void masterClear()
    {
        // Unlike clear, this also empties the local list at once, without waiting for a callback.
        recentManager.masterClear();
        places.clear();
    }

    @Override
    public void setDataSetObserver( DataSetObserver observer )
    {
        // Observers are registered only through addObserver; setting a single observer is refused.
        throw new UnsupportedOperationException();        
    }

    @Override
    public void sync()
    {
        recentManager.syncRequest();
    }

    @Override
    public void syncStatus()
    {
        recentManager.syncStatus();
    }

    @Override
    public void add( Object object )
    {
        // These Object-typed methods cast to Place, so any other type throws ClassCastException.
        addPlace((Place)object);        
    }

    @Override
    public boolean contains( Object object )
    {
        return containsPlace((Place)object);
    }

    @Override
    public void remove( Object object )
    {
        removePlace( (Place)object );
    }

    @Override
    public Object[] toArray()
    {
        return getPlaces();
    }

    @Override
    public void update( Object object )
    {
        updatePlace((Place) object);        
    }

}

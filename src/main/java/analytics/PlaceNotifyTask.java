/*
 * Delivers one stored place and state to the owner's observer as read when run, not when created,
 * doing nothing if none is set.
 */
package analytics;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver.State;

class PlaceNotifyTask implements Runnable {
    final CachedPlaceList owner;
    final Place place;
    final State state;

    PlaceNotifyTask(CachedPlaceList owner, Place place, State state) {
        this.owner = owner;
        this.place = place;
        this.state = state;
    }

    @Override
    public void run() {
        if (owner.observer != null) {
            owner.observer.onNotify(place, state);
        }
    }
}

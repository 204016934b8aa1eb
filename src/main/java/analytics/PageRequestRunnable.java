/*
 * Carries one place-and-state pair as a Runnable. run forwards it to notifyObservers on the
 * store's manager, on whatever thread executes it.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;

class PageRequestRunnable implements Runnable {
    final FavoritePlaceList store;
    final FavoritePlace place;
    final DataSetObserver.State state;

    PageRequestRunnable(FavoritePlaceList store, FavoritePlace place, DataSetObserver.State state) {
        this.store = store;
        this.place = place;
        this.state = state;
    }

    @Override
    public void run() {
        store.manager.notifyObservers(place, state);
    }
}

package analytics;

import com.evridor.search.place.FavoritePlaceManager.OnSyncChangeListener;

class SyncChangeHandler implements OnSyncChangeListener {

  final FavoritePlaceCache cache;
  
  SyncChangeHandler(FavoritePlaceCache c) {
    cache = c;
  }
  
  /**
   * Any sync change rebuilds the whole cache from the manager.
   */
  public void onChange() {
    cache.loadFavorites();
  }
}

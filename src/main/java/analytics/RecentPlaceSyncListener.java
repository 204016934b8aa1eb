/*
 * Reloads the owner's recent places whenever the recent place manager reports a sync change.
 */
package analytics;

import com.evridor.search.place.RecentPlaceManager.OnSyncChangeListener;

class RecentPlaceSyncListener implements OnSyncChangeListener
{
    final RecentPlaces owner;

    RecentPlaceSyncListener(RecentPlaces owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        owner.loadRecentPlaces();
    }
}

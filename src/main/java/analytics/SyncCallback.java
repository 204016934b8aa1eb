/*
 * Called for a synced store once results are applied; recentStore notifies the recents callback,
 * and any other store notifies the normal favorites callback.
 */
package analytics;

/*
 * Notifies the sync callback registered for the synced store
 */
class SyncCallback implements ResultListener12 {

	final SyncRequestListener syncListener;

	SyncCallback(SyncRequestListener listener) {
		this.syncListener = listener;
	}

	@Override
	public void onResult(PlaceStore2 store) {
		if (store == syncListener.manager.recentStore) {
			syncListener.manager.notifyCallback(syncListener.manager.recentsCallback);
		} else {
			syncListener.manager.notifyCallback(syncListener.manager.normalCallback);
		}		
	}
}

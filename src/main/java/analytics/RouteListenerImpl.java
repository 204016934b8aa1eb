package analytics;

import java.util.Vector;

/**
 * Listens results from server and updates cache provider
 */
class RouteListenerImpl extends NetworkLocationListener {
	final TowerLocationProvider owner;

	RouteListenerImpl(TowerLocationProvider owner,
			LocationListener2 coreListener, String cellRecordStoreName) {
		super(coreListener, cellRecordStoreName);
		this.owner = owner;
	}

	private void finishPendingWork() {
		ResultStore2 rs = owner.getCellDatabase();
		if (rs != null){
			rs.refresh();
		}
	}

	@Override
	public void reportError(int error, ProfileRequest2 request) {
		// The cache is told of a null location before the failure is handled.
		if (owner.cache != null){
			owner.cache.setFix(null);
		}
		owner.handleFailure();
	}

	@Override
	public void handleLocations(Vector result, ProfileRequest2 request, boolean isFinal) {
		owner.cacheResults(result);
		// Results are cached for every batch; handleFailure runs only when the batch isn't final.
		if (!isFinal){
			owner.handleFailure();
		}
	}

	/**
	 * Stores the pending flag and reports an error if the provider is not
	 * ready
	 * 
	 * @return status of the location provider
	 */
	@Override
	public boolean acceptsUpdates(boolean locationRequestPending) {
		// Static, so the pending flag is shared by all providers.
		TowerLocationProvider.cellLookupPending = locationRequestPending;
		// Error 9035 is reported only when the provider isn't ready.
		if (!owner.isReady()) {
			owner.reportError(9035);
			finishPendingWork();
		}
		return owner.isReady();
	}
}

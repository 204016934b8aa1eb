/*
 * Routes location results into a CachedLocationProvider: a fix whose status is 2 goes to the cache
 * callback, and any other fix clears the failed flag, records the fix and its time, is reported
 * and stops the provider.
 */
package analytics;

class LocationListener3 implements LocationListener2 {

	final CachedLocationProvider client;
	
	LocationListener3(CachedLocationProvider client) {
		this.client = client;
	}
	
	// Interface LocationListener2


	@Override
	public void onLocationReceived(SegmentStats location) {
		if (location != null) {
			if (location.getStatus() == 2) {
				client.cacheCallback.onLocation(location);
			} else { 
				client.failed = false;
				client.fixTime = System.currentTimeMillis();
				client.lastFix = location;
				
				client.reportFix(client.lastFix);
				client.stop();
			}
		}
	}

	@Override
	public void onLocationError(int errorCode) {
		// Set once a cached last location is found and replayed through onLocationReceived; the
		// error is reported only when none exists.
		boolean isCategorySearch = false;
		LocationServiceApi locService = SdkRuntime.getInstance().getConfig();
		if (locService != null) {
			DateRangeProvider lrh = locService.getDateRangeProvider();
			if (lrh != null) {
				SegmentStats cachedLocation = lrh.getLastLocation();
				if (cachedLocation != null) {
					onLocationReceived(cachedLocation);
					isCategorySearch = true;
				}
			}
		}

		if (!isCategorySearch) {
			client.failed = true;
			client.handleError(errorCode);
		}		
	}
	
	@Override
	public void onStatusChanged(int status) {
		client.failed = true;
		client.onTimeout(status);
		
	}
	
	@Override
	public void providerStateChanged(int state) {
	}
}

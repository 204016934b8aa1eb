/*
 * Receives manifest query events for an EnhancedDataManager and logs each one. Cancellation,
 * errors and time-outs are passed to the download listener when one is set, and each of the three
 * clears the sync manager. After an error or a time-out, selectCities is called again with the
 * same selected cities, so the query is retried. Start, progress and completion are only logged.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.eubukhzmbo;
import com.jalnetec.core.idnppqfwkh;

class ManifestQueryListener implements idnppqfwkh {
	final EnhancedDataManager controller;

	ManifestQueryListener(EnhancedDataManager controller) {
		this.controller = controller;
	}

	@Override
	public void onRequestCancelled(NBRequest request) {
		controller.logInfo("manifest query cancelled");
		if (controller.downloadListener != null) {
			controller.downloadListener.onRequestCancelled(request);
		}

		// With the sync manager cleared, StartDownloadTask and StartMetadataSyncTask create a new
		// one the next time they run.
		controller.syncManager = null;
	}

	@Override
	public void onRequestComplete(NBRequest request) {
		controller.logInfo("manifest query complete");
	}

	@Override
	public void onRequestError(NBException error, NBRequest request) {
		controller.logWarning("manifest query error: " + error);
		if (controller.downloadListener != null) {
			controller.downloadListener.onRequestError(error, request);
		}

		controller.syncManager = null;
		controller.logDebug("manifest query error -- retrying selectCities()...");
		controller.selectCities(controller.selectedCities);
	}

	@Override
	public void onRequestProgress(int value, NBRequest request) {
		controller.logInfo("manifest query in progress " + value);
	}

	@Override
	public void onRequestStart(NBRequest request) {
		controller.logInfo("manifest query started");
	}

	@Override
	public void onRequestTimedOut(NBRequest request) {
		controller.logWarning("manifest query timeout");
		if (controller.downloadListener != null) {
			controller.downloadListener.onRequestTimedOut(request);
		}

		controller.syncManager = null;
		controller.logDebug("manifest query timed out -- retrying selectCities()...");
		controller.selectCities(controller.selectedCities);
	}
}

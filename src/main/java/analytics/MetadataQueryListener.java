/*
 * Relays metadata query events of an EnhancedDataManager to its client listener, logging each one
 * and noting when no listener is set. Cancellation, error and time-out each clear the sync
 * manager. Those three paths and completion all resume the download queue, which
 * StartMetadataSyncTask paused before starting the sync. Start and progress only pass through to
 * the listener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.eubukhzmbo;
import com.jalnetec.core.idnppqfwkh;

class MetadataQueryListener implements idnppqfwkh {
	final EnhancedDataManager controller;

	MetadataQueryListener(EnhancedDataManager controller) {
		this.controller = controller;
	}

	@Override
	public void onRequestCancelled(NBRequest request) {
		controller.logInfo("metadata query cancelled");
		if (controller.clientListener != null) {
			controller.clientListener.onRequestCancelled(request);
		} else {
			controller.logInfo("onRequestCancelled: dataSyncListener null");
		}

		controller.syncManager = null;
		// The queue is resumed after the sync manager is cleared, so new downloads do not wait on
		// a finished sync.
		controller.downloadQueue.resumeDownload2();
	}

	@Override
	public void onRequestComplete(NBRequest request) {
		controller.logInfo("metadata query complete");
		if (controller.clientListener != null) {
			controller.clientListener.onRequestComplete(request);
		} else {
			controller.logInfo("onRequestComplete: dataSyncListener null");
		}

		// Completion resumes the queue but leaves the sync manager in place, unlike the three
		// failure paths.
		controller.downloadQueue.resumeDownload2();
	}

	@Override
	public void onRequestError(NBException error, NBRequest request) {
		controller.logWarning("metadata query error:" + error);
		if (controller.clientListener != null) {
			controller.clientListener.onRequestError(error, request);
		} else {
			controller.logInfo("onRequestError: dataSyncListener null");
		}

		controller.syncManager = null;
		controller.downloadQueue.resumeDownload2();
	}

	@Override
	public void onRequestProgress(int value, NBRequest request) {
		controller.logInfo("metadata query in progress " + value);
		if (controller.clientListener != null) {
			controller.clientListener.onRequestProgress(value, request);
		} else {
			controller.logInfo("onRequestProgress: dataSyncListener null");
		}
	}

	@Override
	public void onRequestStart(NBRequest request) {
		controller.logInfo("metadata query started");
		if (controller.clientListener != null) {
			controller.clientListener.onRequestStart(request);
		} else {
			controller.logInfo("onRequestStart: dataSyncListener null");
		}
	}

	@Override
	public void onRequestTimedOut(NBRequest request) {
		controller.logWarning("metadata query timedout");
		if (controller.clientListener != null) {
			controller.clientListener.onRequestCancelled(request);
		} else {
			controller.logInfo("onRequestTimedOut: dataSyncListener null");
		}
		
		controller.syncManager = null;
		controller.downloadQueue.resumeDownload2();
		
	}
}

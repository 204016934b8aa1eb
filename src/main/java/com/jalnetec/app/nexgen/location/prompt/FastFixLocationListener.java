/*
 * Either location outcome completes the host's current task, so an error does not stall the task.
 * Both outcomes are logged under the FastFixRequestTask tag.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * LocationListener instance to handle location update.
 */
class FastFixLocationListener implements LocationListener {
	final FastFixRequestTask task;

	FastFixLocationListener(FastFixRequestTask task) {
		this.task = task;
	}

	@Override
	public void onLocationError(int errorCode) {
		AppLog.info(FastFixRequestTask.TAG, "onLocationError, errorCode:" + errorCode);
		task.controller.completeTask();
	}

	@Override
	public void onLocationUpdated(Location loc) {
		// Assumes a non-null location, because its coordinates are read for the log.
		AppLog.info(FastFixRequestTask.TAG, "locationUpdated, lat:" + loc.getLatitude()
				+ ",lon:" + loc.getLongitude());
		task.controller.completeTask();
	}
}

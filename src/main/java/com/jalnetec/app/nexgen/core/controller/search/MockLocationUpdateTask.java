package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Location;

import java.util.TimerTask;

/**
 * Each tick shows the interpolated position and stores it as mockLocation, which onValueChanged
 * redraws.
 */
class MockLocationUpdateTask extends TimerTask {

	final SmoothLocationListener parent;

	MockLocationUpdateTask(SmoothLocationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Location location = parent.interpolateLocation();
		parent.owner.showLocation(location);
		parent.mockLocation = location;
	}
}

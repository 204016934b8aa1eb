/*
 * Runnable posted by SmoothLocationListener after the first accepted fix; it switches the owner's
 * GPS camera to follow-me with any heading.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.MapController.GPSMode;

class FollowModeTask implements Runnable {

	final SmoothLocationListener parent;

	FollowModeTask(SmoothLocationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
	}
}

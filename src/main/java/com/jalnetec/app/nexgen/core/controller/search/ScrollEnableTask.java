/*
 * Runnable posted on every accepted location fix; it clears the busy flag of the owner's map
 * navigation view.
 */
package com.jalnetec.app.nexgen.core.controller.search;

class ScrollEnableTask implements Runnable {

	final SmoothLocationListener parent;

	ScrollEnableTask(SmoothLocationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.mapNavigationView.setBusy(false);
	}
}

package com.jalnetec.app.nexgen.about;

import com.jalnetec.app.nexgen.privacy.PrivacyListener;

/**
 * Handles the privacy screen's close event. Like the EULA handler, it sets shouldRender again and
 * passes the current orientation, so the About layout is rebuilt only when the saved orientation
 * is out of date.
 */
class PrivacyAcceptedHandler implements PrivacyListener {

	final AboutManager manager;

	PrivacyAcceptedHandler(AboutManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClose() {
		AboutManager.activity.setShouldRender(true);
		AboutManager.activity.onOrientationChanged(AboutManager.activity
				.getResources().getConfiguration().orientation);
	}
}

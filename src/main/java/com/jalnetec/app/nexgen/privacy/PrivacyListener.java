/*
 * Told through onClose each time the privacy screen's view is torn down.
 */
package com.jalnetec.app.nexgen.privacy;

public interface PrivacyListener {

	public void onClose();
}

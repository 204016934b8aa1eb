/*
 * Cancel handler for the locale dialog; it ignores its stored owner and exits through the
 * singleton's setActive(false).
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class LocaleCancelListener implements DialogInterface.OnCancelListener {
	final AppPlatform owner;
		
	LocaleCancelListener(AppPlatform owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AppPlatform.getInstance().setActive(false);
	}
}

/*
 * OK handler for the locale dialog; like the cancel handler, it exits the app through the
 * singleton's setActive(false).
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class LocaleOkListener implements DialogInterface.OnClickListener {
	final AppPlatform owner;

	LocaleOkListener(AppPlatform owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppPlatform.getInstance().setActive(false);
	}
}

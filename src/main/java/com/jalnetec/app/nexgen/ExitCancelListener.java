package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

/**
 * Negative button of the exit dialog. The app keeps running.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
	final AppPlatform owner;
		
	ExitCancelListener(AppPlatform owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog is just dismissed.
	}
}

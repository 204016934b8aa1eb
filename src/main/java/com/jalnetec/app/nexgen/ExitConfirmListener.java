/*
 * Dialog button handler that ends the app by calling exitApp on the AppPlatform it was given.
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final AppPlatform owner;
		
	ExitConfirmListener(AppPlatform owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.exitApp();
	}
}

/*
 * Records that the app was launched from a notification by setting the shared platform's entry
 * point to NOTIFICATION whenever a broadcast reaches it. It does not read the intent or start
 * anything itself.
 */
package com.jalnetec.app.nexgen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.AppPlatform;
import com.jalnetec.app.nexgen.core.EntryPoint;
import com.jalnetec.app.nexgen.devtools.Logger;

public class NotificationStartupReceiver extends BroadcastReceiver {
	private static final String TAG = "NotificationStartupReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log(TAG, "Start app from notification.");
		AppPlatform.getInstance().setEntryPoint(EntryPoint.NOTIFICATION);
	}

}

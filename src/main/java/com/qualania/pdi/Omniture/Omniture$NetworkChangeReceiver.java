/*
 * On each connectivity broadcast, refreshes Omniture's cached network type first, then reports a
 * state if it changed.
 */
package com.qualania.pdi.Omniture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Omniture$NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Omniture.updateNetworkType();
		Omniture.checkNetworkChange();
	}
}

/*
 * Receives a broadcast, reads its "context" string extra and passes it with the Context to the
 * App2AppController singleton's handleAppCommand; intents without extras are dropped.
 */
package com.evridor.app2app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evridor.app2app.App2AppController;

public class App2AppReceiver extends BroadcastReceiver {

	private static String Tag = "App2AppReceiver";
	
	public App2AppReceiver(){
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}

		// A bundle without this key gives null, which is still passed on.
		String appcommand = bundle.getString("context");
		Log.d(Tag, "[onReceive]appcommand:"+appcommand);
		
		App2AppController.getInstance().handleAppCommand(context, appcommand);
	}

}

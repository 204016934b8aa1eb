/*
 * Relays the launching intent to App2AppReceiver as a broadcast with a fixed action, then closes
 * without showing any UI. When the intent's scheme starts with one of three prefixes, only its
 * data string is forwarded; otherwise all of its extras are forwarded.
 */
package com.evridor.app2app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.evridor.app2app.receiver.App2AppReceiver;

public class App2AppActivity extends Activity {


   
    
    private String app2appIntentName = "com.nim.navbuilder.app2app";
    private String app2appPExtra = "context";
    private String one_touch_boolean="one_touch";
    
    

    
    private void sendNavigationRequest()
    {
    	Intent intent = new Intent(this, App2AppReceiver.class);
    	intent.setAction(app2appIntentName);
    	// Copies every extra of the launching intent; one_touch is removed only after this copy.
    	intent.putExtras(getIntent());
    	intent.removeExtra(one_touch_boolean);
    	sendBroadcast(intent);
    	// Finishing right after the broadcast means the activity never stays on screen.
    	finish();
    }
    
    private void sendNavigationRequest(String urlString)
    {
    	Intent intent = new Intent(this, App2AppReceiver.class);
    	intent.setAction(app2appIntentName);    	
    	intent.putExtra(app2appPExtra,urlString);
    	sendBroadcast(intent);
    	finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // These are prefix tests, so a scheme of "https" also matches "http".
        if (getIntent().getScheme()!= null &&
        		(getIntent().getScheme().startsWith("google.navigation")  ||
        		 getIntent().getScheme().startsWith("http")             ||
        		 getIntent().getScheme().startsWith("geo")))
        		 
        {
           sendNavigationRequest(getIntent().getDataString());    
        } else {
         sendNavigationRequest();
        }
    }
}

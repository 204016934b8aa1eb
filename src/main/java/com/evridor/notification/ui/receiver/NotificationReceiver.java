/*
 * Handles incoming Google Cloud Messaging broadcasts by reading the message type from the intent.
 * Data messages with non-empty extras go to NotificationManagerInternal through onMessageReceived,
 * send errors go to onReceiveError, and server-side deletions are only logged. Both hooks are
 * protected, so a subclass can change their handling while the final onReceive keeps the dispatch
 * logic.
 */
package com.evridor.notification.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evridor.notification.ui.internal.NotificationManagerInternal;

public class NotificationReceiver extends BroadcastReceiver {
	
    private static final String TAG = "NotificationReceiver";
    
    @Override
    public final void onReceive(Context context, Intent intent) {
    	// getExtras may return null; the check below then skips all dispatch and only the result
    	// code is set.
    	Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);        
        if(null != extras && !extras.isEmpty()){  // has effect of unparcelling Bundle            
            if("send_error".equals(messageType)){
            	onReceiveError(context, extras);                
            }else if("deleted_messages".equals(messageType)){            
                Log.w(TAG, "[GCM] MESSAGE DELETED FROM GOOGLE SERVER");
            }else if("gcm".equals(messageType)){
            	onMessageReceived(context, extras);
            }
        }
        // Runs whatever the type or extras, so the broadcast is reported as handled even when
        // nothing was dispatched.
        setResultCode(Activity.RESULT_OK);             
    }
    
    protected void onMessageReceived(Context context, Bundle extras){
        Log.i(TAG, "[GCM] MESSAGE RECEIVED");
        NotificationManagerInternal.getInstance().processNotification(context, extras);
    }
    
    protected void onReceiveError(Context context, Bundle extras){
        Log.e(TAG, "[GCM] MESSAGE SEND ERROR");
    }  
}

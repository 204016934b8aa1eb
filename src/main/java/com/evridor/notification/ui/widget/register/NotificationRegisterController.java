/*
 * Ties an Activity to push-notification setup: checks Google Play services, builds the error
 * dialog when they are unavailable, hands GCM registration to the NotificationManagerInternal
 * singleton, and stores the product name and notification intent action in
 * NotificationPreferenceEngine.
 */
package com.evridor.notification.ui.widget.register;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.evridor.notification.ui.internal.NotificationManagerInternal;
import com.evridor.notification.ui.internal.NotificationPreferenceEngine;

public class NotificationRegisterController {
    /**
     * Request code passed to getErrorDialog for the resolution activity it may start.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private Activity mContext;
    public NotificationRegisterController (Activity context) {
        mContext = context;
    }
    
    /**
     * Returns true only for ConnectionResult.SUCCESS; any other code, recoverable or not, gives
     * false.
     */
    public boolean checkGooglePlayServices () {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
    
    /**
     * Queries availability again rather than reusing checkGooglePlayServices, and returns null
     * when services are available, so callers must check for null before showing.
     */
    public Dialog createUpdateDialog () {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (resultCode != ConnectionResult.SUCCESS) {
            return GooglePlayServicesUtil.getErrorDialog(resultCode, mContext, PLAY_SERVICES_RESOLUTION_REQUEST);
        }
        return null;
    }
    
    public void registerPushMessageReceiver (NotificationRegisterListener listener, String senderId) {
        NotificationManagerInternal appRegistrar = NotificationManagerInternal.getInstance();
        appRegistrar.registerGCM(mContext, listener, senderId);
    }
    
    public void setProductName(String productName) {
    	NotificationPreferenceEngine.getInstance(mContext).saveProductName(productName);
    }
    
    public void setNotificationIntentAction (String action) {
    	NotificationPreferenceEngine.getInstance(mContext).saveNotificationIntentAction(action);
    }
}

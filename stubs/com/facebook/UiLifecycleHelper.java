/*
 * Stand-in for the Facebook SDK's UiLifecycleHelper (sign-in and sharing are not rebuilt here). It
 * keeps the pending dialog call and, on an activity result, reports it back: with no Facebook app,
 * a pending call can only end with an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall == null || callback == null) {
            return;
        }
        FacebookDialog.PendingCall call = pendingCall;
        pendingCall = null;
        callback.onError(call, new FacebookException("no Facebook app"), data == null ? null : data.getExtras());
    }
}

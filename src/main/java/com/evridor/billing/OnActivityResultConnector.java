package com.evridor.billing;

import android.app.Activity;

/**
 * Implemented by the activity that hosts a purchase screen: it hands its onActivityResult calls to
 * the listener bound here (null unbinds).
 */
public interface OnActivityResultConnector {
    public void bindOnActivityResult(Activity activity, OnActivityResultListener listener);
}

package com.evridor.billing;

import android.content.Intent;

/**
 * Receives the activity results that the hosting activity forwards.
 */
public interface OnActivityResultListener {
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}

package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

/**
 * Runs when a location error dialog is cancelled, for example with the back key. With retry set it
 * ends navigation; otherwise it only dismisses.
 */
class LocationErrorCancelListener implements DialogInterface.OnCancelListener {
    final NavErrorListener errorListener;
    final boolean retry;

    LocationErrorCancelListener(NavErrorListener errorListener, boolean retry) {
        this.errorListener = errorListener;
        this.retry = retry;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.retry) {
            this.errorListener.navigationScreen.endNavigation(true);
        } else {
            dialog.dismiss();
        }
    }
}

package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

/**
 * Positive-button handler for location error dialogs. With retry set it ends navigation
 * through the screen; otherwise it only dismisses the dialog.
 */
class LocationErrorClickListener implements DialogInterface.OnClickListener {
    final NavErrorListener errorListener;
    final boolean retry;

    LocationErrorClickListener(NavErrorListener errorListener, boolean retry) {
        this.errorListener = errorListener;
        this.retry = retry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.retry) {
            this.errorListener.navigationScreen.endNavigation(true);
        } else {
            dialog.dismiss();
        }
    }
}

package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

/**
 * Positive-button handler for navigation error dialogs. With retry set it ends navigation
 * through the screen; otherwise it only dismisses the dialog.
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final NavErrorListener errorListener;
    final boolean retry;

    ErrorDialogClickListener(NavErrorListener errorListener, boolean retry) {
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

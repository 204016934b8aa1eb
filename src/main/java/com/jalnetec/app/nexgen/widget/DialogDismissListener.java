/*
 * On dismiss, clears the wrapper's dialogHost first, so a later dismiss() call does nothing, then
 * calls the stored dismiss listener, if any, with the wrapper.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final ShowDialogRunnable runnable;

    DialogDismissListener(ShowDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.wrapper.dialogHost = null;
        if (runnable.wrapper.dismissListener != null)
            runnable.wrapper.dismissListener.onDismiss(runnable.wrapper);
    }
}

/*
 * On show, wraps the shown dialog in a DialogWrapper and stores it as the wrapper's dialogHost,
 * which dismiss() then uses, and calls the stored show listener with the wrapper.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalnetec.app.nexgen.devtools.DialogWrapper;

class DialogShowListener implements DialogInterface.OnShowListener {

    final ShowDialogRunnable runnable;

    DialogShowListener(ShowDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast throws ClassCastException unless the dialog passed in is an AlertDialog.
        runnable.wrapper.dialogHost = new DialogWrapper((AlertDialog) dialog);
        if (runnable.wrapper.showListener != null)
            runnable.wrapper.showListener.onShow(runnable.wrapper);
    }
}

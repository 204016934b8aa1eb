/*
 * Runs on the host handler to build and show the dialog. It creates the dialog from the wrapper's
 * builder, attaches the package show and dismiss listeners so the wrapper tracks dialogHost, then
 * shows it.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.devtools.DialogWrapper;

class ShowDialogRunnable implements Runnable {

    final AlertDialogWrapper wrapper;

    ShowDialogRunnable(AlertDialogWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        DialogWrapper dialog = wrapper.dialogFactory.create();
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.showStyled();
    }
}

/*
 * When the dialog is cancelled, reports the owning PopupView to the progress listener through
 * onViewAttached. A null listener makes cancelling a no-op.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.cards.ProgressListener;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final PopupView owner;
    final ProgressListener listener;

    DialogCancelListener(PopupView owner, ProgressListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onViewAttached(this.owner);
        }
    }
}

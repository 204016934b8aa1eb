/*
 * Adapts the platform cancel callback to a DialogCancelListener, passing the AlertDialogWrapper
 * instead of the platform dialog, and does nothing when no listener was given.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.cards.DialogCancelListener;

class CancelListener implements DialogInterface.OnCancelListener {

    final DialogCancelListener listener;
    final AlertDialogWrapper wrapper;

    CancelListener(AlertDialogWrapper wrapper, DialogCancelListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null)
            listener.onCancel(wrapper);
    }
}

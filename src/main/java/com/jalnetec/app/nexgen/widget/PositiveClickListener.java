/*
 * Forwards a positive button click to the DialogButtonListener with the wrapper and -1, the value
 * of DialogInterface.BUTTON_POSITIVE. The platform's which argument is dropped, and the click is
 * ignored when the listener is null.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.cards.DialogButtonListener;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final DialogButtonListener listener;
    final AlertDialogWrapper wrapper;

    PositiveClickListener(AlertDialogWrapper wrapper, DialogButtonListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null)
            listener.onClick(wrapper, -1);
    }
}

/*
 * Passes a negative button click to the DialogButtonListener with the wrapper and -2, the value of
 * DialogInterface.BUTTON_NEGATIVE. The platform's own which argument is not used, and a null
 * listener makes the click do nothing.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.cards.DialogButtonListener;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final DialogButtonListener listener;
    final AlertDialogWrapper wrapper;

    NegativeClickListener(AlertDialogWrapper wrapper, DialogButtonListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null)
            listener.onClick(wrapper, -2);
    }
}

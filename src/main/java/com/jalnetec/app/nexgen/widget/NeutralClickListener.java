/*
 * Reports a neutral button click to the DialogButtonListener as the wrapper and -3, the value of
 * DialogInterface.BUTTON_NEUTRAL. The incoming which is not passed on, and nothing happens without
 * a listener.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.cards.DialogButtonListener;

class NeutralClickListener implements DialogInterface.OnClickListener {

    final DialogButtonListener listener;
    final AlertDialogWrapper wrapper;

    NeutralClickListener(AlertDialogWrapper wrapper, DialogButtonListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null)
            listener.onClick(wrapper, -3);
    }
}

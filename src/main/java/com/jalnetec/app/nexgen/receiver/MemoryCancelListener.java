/*
 * Dismisses the low-memory dialog when it is cancelled, for example with the back key, and does
 * nothing else.
 */
package com.jalnetec.app.nexgen.receiver;

import android.content.DialogInterface;

class MemoryCancelListener implements DialogInterface.OnCancelListener{

    final MemoryBroadcastReceiver receiver;

    MemoryCancelListener(MemoryBroadcastReceiver b)
    {
        this.receiver = b;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}

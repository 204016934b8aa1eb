/*
 * Handles the low-memory dialog's OK button by dismissing the dialog, whatever button index
 * arrives in which.
 */
package com.jalnetec.app.nexgen.receiver;

import android.content.DialogInterface;

class MemoryOkClickListener implements DialogInterface.OnClickListener{

    final MemoryBroadcastReceiver receiver;

    MemoryOkClickListener(MemoryBroadcastReceiver t)
    {
        receiver =t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

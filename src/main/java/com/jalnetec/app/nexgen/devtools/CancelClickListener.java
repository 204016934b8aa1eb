/*
 * Button listener that cancels its dialog, so any cancel listener fires instead of a plain
 * dismiss.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

final class CancelClickListener implements
            DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

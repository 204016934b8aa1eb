/*
 * Button listener that dismisses its dialog without cancelling it, so no cancel listener runs.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}

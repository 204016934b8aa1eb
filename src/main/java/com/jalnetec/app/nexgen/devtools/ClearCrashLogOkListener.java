/*
 * Confirm button for the clear-crash-log prompt. It dismisses the dialog first, then deletes every
 * crash log through DevToolsMenu, using the stored activity for the result toast.
 */
package com.jalnetec.app.nexgen.devtools;

import android.app.Activity;
import android.content.DialogInterface;

final class ClearCrashLogOkListener implements DialogInterface.OnClickListener {
    final Activity activity;
    ClearCrashLogOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        DevToolsMenu.deleteAllLogs(activity);
    }
}

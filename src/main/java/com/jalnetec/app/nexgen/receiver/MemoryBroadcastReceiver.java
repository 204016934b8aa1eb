/*
 * Shows a low-storage alert over the activity on top of the app's activity stack when the
 * device-storage-low broadcast arrives, unless a StartupActivity is on top. onReceive checks the
 * action and then either logs or builds the dialog. The dialog's cancel and OK listeners only
 * dismiss it. getInstance hands out one receiver created on first use.
 */
package com.jalnetec.app.nexgen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.StartupActivity;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.vznavigator.SCHI545.R;

public class MemoryBroadcastReceiver extends BroadcastReceiver {

    private static MemoryBroadcastReceiver instance;
    private static String TAG = "MemoryBroadcastReceiver";
    /**
     * Replaced on every alert, so a second broadcast builds a new dialog instead of reusing this
     * one.
     */
    private DialogWrapper dialog;

    public static MemoryBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new MemoryBroadcastReceiver();
        }
        return instance;
    }

    private void showLowMemoryDialog() {
        // peekTop supplies the host, so the dialog attaches to the screen that is frontmost when
        // the broadcast is received.
        dialog = new DialogBuilder(ActivityStack.getInstance().peekTop()).setTitle(R.string.IDS_LOW_MEMORY)
                .setMessage(R.string.IDS_SYSTEM_MEMORY_IS_LOW).setOnCancelListener(new MemoryCancelListener(this))
                .setPositiveButton(R.string.IDS_OK, new MemoryOkClickListener(this)).create();
        dialog.showStyled();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log(TAG, "onReceive, action:" + action);
        if (action.equals(Intent.ACTION_DEVICE_STORAGE_LOW)) {
            // a startup screen on top means the app has not finished initializing yet
            if (ActivityStack.getInstance().peekTop() instanceof StartupActivity) {
                Logger.log(TAG, "app is not finish initialize");
            } else {
                showLowMemoryDialog();
            }
        }
    }

}

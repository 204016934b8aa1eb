/*
 * Handles cancellation of the roadside progress dialog by dismissing it, stopping any location fix
 * the activity started and cancelling any assistance request it already created. Each step is
 * skipped while the matching provider or request field is still null.
 */
package com.jalnetec.app.nexgen.roadside;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener
{

    final ShowProgressDialogTask task;

    ProgressCancelListener(ShowProgressDialogTask showprogressdialogtask)
    {
        task = showprogressdialogtask;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        if (task.activity.locationProvider != null)
        {
            task.activity.cancelLocationRequest();
        }
        if (task.activity.request != null)
        {
            task.activity.request.cancel();
        }
    }
}

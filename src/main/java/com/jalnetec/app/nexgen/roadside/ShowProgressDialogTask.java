/*
 * Creates the activity's progress dialog with the finding-location message, stores it in
 * progressDialog and shows it; sendRequest later replaces the message with the transmitting text.
 * The back key can cancel it but touching outside cannot, and a cancel goes to
 * ProgressCancelListener.
 */
package com.jalnetec.app.nexgen.roadside;

import android.app.ProgressDialog;

import com.vznavigator.SCHI545.R;

class ShowProgressDialogTask implements Runnable
{
    final RoadsideAssistanceActivity activity;

    ShowProgressDialogTask(RoadsideAssistanceActivity roadsideassistanceactivity)
    {
        activity = roadsideassistanceactivity;
    }

    @Override
    public void run()
    {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setTitle(R.string.IDS_ROADSIDE_ASSISTANCE);
        String message = activity.getString(R.string.IDS_FINDING_LOCATION);
        activity.progressDialog.setMessage(message);
        activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        activity.progressDialog.show();
    }
}

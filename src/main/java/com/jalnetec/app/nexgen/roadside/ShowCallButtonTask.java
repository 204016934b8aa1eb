/*
 * Switches the roadside screen into call mode after a location failure, a request error or a
 * timeout. It shows the check_send icon with the x image, the call text and the default number,
 * relabels the send button, and makes defaultPhoneNumber the number the next press dials. It ends
 * by dismissing the progress dialog, so it must run after that dialog exists.
 */
package com.jalnetec.app.nexgen.roadside;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

class ShowCallButtonTask implements Runnable
{

    final RoadsideAssistanceActivity activity;

    ShowCallButtonTask(RoadsideAssistanceActivity roadsideassistanceactivity)
    {
        activity = roadsideassistanceactivity;
    }

    @Override
    public void run()
    {
        ImageView icon = (ImageView)activity.findViewById(R.id.check_send);
        icon.setImageResource(R.drawable.x);
        activity.findViewById(R.id.check_send).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.text_call).setVisibility(View.VISIBLE);
        activity.sendButton.setText(R.string.IDS_CALL);
        activity.phoneNumber = activity.defaultPhoneNumber;
        ((TextView)activity.findViewById(R.id.phone_number)).setText(activity.defaultPhoneNumber);
        activity.findViewById(R.id.phone_number).setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
    }
}

/*
 * Switches the screen into call mode with the contact number from onERSInformation: it shows the
 * indicator, the call text and the number, and relabels the button. Unlike ShowCallButtonTask, it
 * leaves the icon's image and the progress dialog as they are.
 */
package com.jalnetec.app.nexgen.roadside;

import android.view.View;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

class ShowPhoneNumberTask implements Runnable
{
    final RoadsideAssistanceActivity activity;

    ShowPhoneNumberTask(RoadsideAssistanceActivity roadsideassistanceactivity)
    {
        activity = roadsideassistanceactivity;
    }

    @Override
    public void run()
    {
        activity.findViewById(R.id.check_send).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.text_call).setVisibility(View.VISIBLE);
        activity.sendButton.setText(R.string.IDS_CALL);
        ((TextView)activity.findViewById(R.id.phone_number)).setText(activity.phoneNumber);
        activity.findViewById(R.id.phone_number).setVisibility(View.VISIBLE);
    }
}

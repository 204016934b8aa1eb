/*
 * Builds and shows the share message for a picked arrival-time row. It turns the trip's remaining
 * seconds into an arrival time and formats that time with a flag chosen by whether arrival falls
 * on today's day and month. It then fills the chosen message template with the destination address
 * and that time before opening the share dialog.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evridor.navigation.widget.ShareInformation;
import com.evridor.share.ShareDialogHelper;
import com.evridor.share.ShareMessage;
import com.jalnetec.app.nexgen.devtools.AddressFormatter;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.vznavigator.SCHI545.R;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

class ShareEtaClickListener
    implements DialogInterface.OnClickListener
{
    final ShareController owner;
    final ShareInformation information;
    
    ShareEtaClickListener(ShareController owner_, ShareInformation information_)
    {
        owner = owner_;
        information = information_;
    }
    
    @Override
    public void onClick(DialogInterface dialog_, int which)
    {
        ShareMessage shareMessage =
            new ShareMessage();
        shareMessage
            .setSubject("VZ Navigator " + owner.activity.getString(R.string.IDS_SHARE))
            .setSignature(owner.activity.getString(R.string.IDS_SENT_VIA) + "VZ Navigator");
        long currentTime = System.currentTimeMillis();
        // Remaining time is in seconds, so it is scaled to milliseconds. For example, 5400 s adds
        // 5,400,000 ms, an arrival 90 minutes from now.
        long remainingTrip = currentTime + information.getTripRemainingTime() * 1000;
        Calendar now = Calendar.getInstance();
        Calendar future = Calendar.getInstance();
        now.setTimeInMillis(currentTime);
        future.setTimeInMillis(remainingTrip);
        AlertDialog shareDialog;
        int formatFlag;
        // Same day means equal day of month and month, and the year is not compared. Each case
        // passes a different flag to DisplayFormatter.formatDate.
        if ((now.get(Calendar.DAY_OF_MONTH) == future.get(Calendar.DAY_OF_MONTH))
            && (now.get(Calendar.MONTH) == future.get(Calendar.MONTH)))
        {
            formatFlag = 11;
        }

        else
        {
            formatFlag = 17;
        }

        String backDateText =
            DisplayFormatter.formatDate(owner.activity, new Date(remainingTrip), formatFlag);
        // In the templates, {0} is the destination address and {1} is the formatted arrival time.
        String[] obj =
            new String[] { AddressFormatter.formatPlace(information.getDestination()),
                backDateText };
        // which is the row position from share, 0 to 3 in title order; any other value leaves the
        // message without text.
        switch (which)
        {
            case 0:
                {

                    shareMessage.setText(new MessageFormat(owner.activity
                        .getString(R.string.IDS_ON_MY_WAY_FORMAT)).format(obj));
                    break;
                }

            case 1:
                {

                    shareMessage.setText(new MessageFormat(owner.activity
                        .getString(R.string.IDS_I_AM_RUNNING_LATE_FORMAT)).format(obj));
                    break;
                }

            case 2:
                {

                    shareMessage.setText(new MessageFormat(owner.activity
                        .getString(R.string.IDS_STUCK_IN_TRAFFIC_FORMAT)).format(obj));
                    break;
                }

            case 3:
                {

                    shareMessage.setText(new MessageFormat(owner.activity
                        .getString(R.string.IDS_CUSTOM_FORMAT)).format(obj));
                    break;
                }

        }
        // A new helper and dialog are made on every click, and the dialog is not kept.
        shareDialog = new ShareDialogHelper(owner.activity).createShareDialog(shareMessage);
        new DialogWrapper(shareDialog).showStyled();
    }
}

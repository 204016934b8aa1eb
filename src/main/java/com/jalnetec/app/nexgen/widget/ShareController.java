/*
 * Offers two share flows from an activity. share lists four preset arrival-time messages in a
 * dialog and hands the picked row to ShareEtaClickListener, which writes and shows the message.
 * shareCard builds a message from a card's place and shows the library share dialog, with
 * ShareChannelListener logging the chosen channel. Only the card dialog is kept in a field, so a
 * second card share is ignored while the first dialog is showing.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.evridor.navigation.widget.ShareInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.share.ShareDialogHelper;
import com.evridor.share.ShareMessage;
import com.jalnetec.app.nexgen.cards.SharePresenter;
import com.jalnetec.app.nexgen.devtools.AddressFormatter;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareController
    extends SharePresenter
{
    private AlertDialog shareDialog;
    Activity activity;
    
    public ShareController(Activity activity_)
    {
        activity = activity_;
    }
    
    @Override
    public void share(ShareInformation shareInfo_)
    {
        // Needs share info with a remaining trip time of zero or more; null info or a negative
        // time shows a short toast instead.
        if (shareInfo_ != null && 0 <= shareInfo_.getTripRemainingTime())
        {
            List<Map<String, ?>> items =
                new ArrayList<Map<String,?>>();
            // Row order matters because ShareEtaClickListener maps positions 0 to 3 to message
            // formats in this order, and HighlightViewBinder shows the entry at index 3 in
            // italics.
            String[] titles =
                { activity.getString(R.string.IDS_SHARE_ON_MY_WAY),
                  activity.getString(R.string.IDS_SHARE_I_AM_RUNNING_LATE),
                  activity.getString(R.string.IDS_SHARE_STUCK_IN_TRAFFIC),
                  activity.getString(R.string.IDS_SHARE_WRITE_CUSTOM_MESSAGE)
                  };
            for (int i = 0; i < titles.length; i++)
            {
                Map<String, Object> map =
                    new HashMap<String, Object>();
                map.put("title", titles[i]);
                items.add(map);
            }
            SimpleAdapter adapter =
                new SimpleAdapter(activity, items, R.layout.share_eta_item,
                    new String[] { "title" }, new int[] { R.id.textview });
            adapter.setViewBinder(new HighlightViewBinder(this, titles));
            new DialogBuilder(activity).setAdapter(adapter, new ShareEtaClickListener(this, shareInfo_))
                .setTitle(R.string.IDS_SHARE_SELECT_A_MESSAGE).setNegativeButton(R.string.IDS_CANCEL,
                    new DismissClickListener(this)).create().showStyled();
        }

        else
        {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, R.string.IDS_NO_SHARE_INFORMATION, 0).show();
        }

    }

    @Override
    public void shareCard(Card card_)
    {
        // Opens a new dialog only when none has been made yet or the last one is no longer
        // showing.
        if (shareDialog == null || !shareDialog.isShowing())
        {
            ShareMessage shareMessage =
                new ShareMessage();
            shareMessage.setSubject("VZ Navigator " + activity.getString(R.string.IDS_SHARE))
                .setText(AddressFormatter.formatPlace(card_.getPlace())).setSignature(
                    activity.getString(R.string.IDS_SENT_VIA) + "VZ Navigator");
            ShareDialogHelper shareDialogHelper =
                new ShareDialogHelper(activity);
            shareDialogHelper.setItemSelectedListener(new ShareChannelListener(this, card_));
            shareDialog = shareDialogHelper.createShareDialog(shareMessage);
            new DialogWrapper(shareDialog).showStyled();
        }

    }

}

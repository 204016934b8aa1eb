/*
 * Logs which channel a card was shared through. The picked dialog position is matched against the
 * helper's item constants, and the matching analytics channel is sent with the card's point of
 * interest.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.analytics.AnalyticsService;
import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.search.ui.model.Card;
import com.evridor.share.ShareDialogHelper;

class ShareChannelListener
    implements ShareDialogHelper.ItemSelectedListener
{
    final ShareController owner;
    final Card card;
    
    ShareChannelListener(ShareController owner_, Card card_)
    {
        owner = owner_;
        card = card_;
    }
    
    @Override
    public void onItemSelected(int position)
    {
        // Stays SHARE_CHANNEL_UNKNOWN when the position matches none of the five items, so even an
        // unrecognised selection is logged.
        long channel = AnalyticsRequest.SHARE_CHANNEL_UNKNOWN;
        if (position == ShareDialogHelper.FACEBOOK_ITEM)
        {

            channel = AnalyticsRequest.SHARE_CHANNEL_FACEBOOK;
        }

        else if (position == ShareDialogHelper.GMAIL_ITEM)
        {

            channel = AnalyticsRequest.SHARE_CHANNEL_GMAIL;
        }

        else if (position == ShareDialogHelper.MESSAGE_ITEM)
        {

            channel = AnalyticsRequest.SHARE_CHANNEL_MESSAGING;
        }

        else if (position == ShareDialogHelper.TWITTER_ITEM)
        {

            channel = AnalyticsRequest.SHARE_CHANNEL_TWITTER;
        }

        else if (position == ShareDialogHelper.AIRDROP_ITEM)
        {

            channel = AnalyticsRequest.SHARE_CHANNEL_AIRDROP;
        }

        // card must not be null, or getPoi throws a NullPointerException.
        AnalyticsService.getInstance().handleLogShareEvent(card.getPoi(), channel);
    }

}

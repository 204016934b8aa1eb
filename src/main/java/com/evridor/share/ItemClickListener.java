/*
 * Turns a tap on a share-dialog row into a share by passing that row's target and the fixed
 * message to the helper.
 */
package com.evridor.share;

import android.content.DialogInterface;
import android.content.pm.ResolveInfo;

class ItemClickListener implements DialogInterface.OnClickListener
{
    final ShareDialogHelper helper;
    final ShareDialogHelper.ShareIntentAdapter adapter;
    final ShareMessage message;

    ItemClickListener(ShareDialogHelper helper, ShareDialogHelper.ShareIntentAdapter adapter, ShareMessage message)
    {
        this.helper = helper;
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is the row position, so it indexes the same sorted list the adapter shows.
        ResolveInfo info = adapter.getItem(which);
        helper.shareMessage(info, message);
    }
}

/*
 * Closes whichever dialog delivers the click; the share dialog uses it for its negative button.
 */
package com.evridor.share;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
    final ShareDialogHelper helper;

    DismissListener(ShareDialogHelper helper)
    {
        this.helper= helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

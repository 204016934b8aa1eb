/*
 * Dialog key listener that cancels the running search when key code 4 arrives.
 */
package com.jalnetec.app.nexgen.support;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CancelKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    final SearchStartRunnable owner;

    CancelKeyListener(SearchStartRunnable searchstartrunnable)
    {
        owner = searchstartrunnable;
    }

    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        if (i == 4)
        {
            owner.owner.cancelled = true;
            owner.owner.cancelAll();
        }
        // Every key event is reported as handled, so none reaches the dialog's default handling.
        return true;
    }
}

/*
 * Listens for dialog buttons and dismisses the dialog whichever button was pressed, ignoring the
 * which argument.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

class DismissClickListener
    implements DialogInterface.OnClickListener
{
    final ShareController owner;
    
    DismissClickListener(ShareController owner_)
    {
        owner = owner_;
    }
    
    @Override
    public void onClick(DialogInterface dialog_, int which)
    {
        dialog_.dismiss();
    }

}

/*
 * Runnable that shows the given message as a toast through the owner activity's application
 * context; showToast posts it to the main looper.
 */
package com.jalnetec.app.nexgen.support;

import android.widget.Toast;

class ToastRunnable
    implements Runnable
{

    final SearchListener2 owner;
    final String message;

    ToastRunnable(SearchListener2 searchlistener2, String s)
    {
        owner = searchlistener2;
        message = s;
    }

    public void run()
    {
        Toast.makeText(owner.activity.getApplicationContext(), message, 1).show();
    }
}

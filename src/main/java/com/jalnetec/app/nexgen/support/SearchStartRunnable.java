/*
 * Runs on the main looper to replace any open progress dialog with a new one for the owner's query
 * and source, attach a CancelKeyListener to it, and hide the keyboard.
 */
package com.jalnetec.app.nexgen.support;

import com.jalnetec.app.nexgen.devtools.ProgressDialog2;

class SearchStartRunnable
    implements Runnable
{

    final SearchListener2 owner;

    SearchStartRunnable(SearchListener2 searchlistener2)
    {
        owner = searchlistener2;
    }

    public void run()
    {
        if (owner.currentSearch != null)
        {
            owner.currentSearch.close();
        }
        owner.currentSearch = ProgressDialog2.create(owner.activity, owner.query, owner.searchSource);
        owner.currentSearch.setCancelKeyListener(new CancelKeyListener(this));
        owner.hideKeyboard();
    }
}

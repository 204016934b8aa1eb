/*
 * Implements OnSkipListener so that a skip event asks the activity to hide its tutorial through
 * hideTutorial.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.views.OnSkipListener;

class RefreshAction implements OnSkipListener
{
    final MainActivity activity;

    RefreshAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSkip()
    {
        activity.hideTutorial();
    }
}

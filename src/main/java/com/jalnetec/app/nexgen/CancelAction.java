/*
 * When a PrivacyListener reports that it closed, resumes the app's startup by calling
 * resumeStartup on the controller held by the MainActions singleton.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.privacy.PrivacyListener;

class CancelAction implements PrivacyListener
{
    final MainActivity activity;

    CancelAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClose()
    {
        MainActions.getInstance().getController().resumeStartup();
    }
}

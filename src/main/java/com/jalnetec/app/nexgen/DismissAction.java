/*
 * When a EulaListener reports acceptance, resumes the app's startup through the MainActions
 * controller, the same call CancelAction makes when its listener closes.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.eula.EulaListener;

class DismissAction implements EulaListener
{
    final MainActivity activity;

    DismissAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAccepted()
    {
        MainActions.getInstance().getController().resumeStartup();
    }
}

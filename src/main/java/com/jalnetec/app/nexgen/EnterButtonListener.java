/*
 * Forwards taps on the enter button to the startup flow as a StartupEvent.
 */
package com.jalnetec.app.nexgen;

import android.view.View;

import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;

/**
 * Event callback for enter button click.
 */
class EnterButtonListener implements View.OnClickListener {
    final StartupActivity activity;

    EnterButtonListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the event goes to whatever callback the DialogPresenter
        // singleton holds at that moment.
        DialogPresenter.getInstance().getCallback().handleEvent(StartupEvent.ENTER_BUTTON_PRESSED);
    }
}

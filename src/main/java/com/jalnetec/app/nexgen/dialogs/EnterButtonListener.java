/*
 * Relays a click on StartupActivity's enter button to the presenter's StartupController as
 * ENTER_BUTTON_PRESSED; showEnterButton creates it.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.view.View;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class EnterButtonListener implements android.view.View.OnClickListener {
    final DialogPresenter outer;

    EnterButtonListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onClick(View v) {
        outer.callback.handleEvent(StartupEvent.ENTER_BUTTON_PRESSED);

    }
}

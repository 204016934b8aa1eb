/*
 * Reports that the privacy-policy web dialog opened for PRIVACY_POLICY_DIALOG has closed, sending
 * PRIVACY_POLICY_DISMISS to the presenter's StartupController.
 */
package com.jalnetec.app.nexgen.dialogs;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.startup.StartupEvent;

class PrivacyDismissListener implements DialogInterface.OnDismissListener {
    final DialogPresenter outer;

    PrivacyDismissListener(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.callback.handleEvent(StartupEvent.PRIVACY_POLICY_DISMISS);
    }
}

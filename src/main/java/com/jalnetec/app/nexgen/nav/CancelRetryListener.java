package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class CancelRetryListener implements DialogInterface.OnCancelListener {
    final NKUIWrapper access;

    CancelRetryListener(NKUIWrapper access) {
        this.access = access;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling acts like the positive button: it closes positionDialog and ends navigation.
        access.positionDialog.dismissDialog();
        access.endNavigation(true);
    }
}

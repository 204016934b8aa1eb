/*
 * When a dialog is cancelled, dismisses that same dialog and does nothing else.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final NKUIWrapper access;

    DismissOnCancelListener(NKUIWrapper access) {
        this.access = access;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}

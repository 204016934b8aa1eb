/*
 * Handles a dialog button by closing the dialog and starting a purchase through PurchaseManager.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnetec.app.nexgen.billing.PurchaseManager;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final NKUIWrapper access;

    ConfirmDialogClickListener(NKUIWrapper access) {
        this.access = access;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The cast needs access.context to be an Activity; any other Context throws
        // ClassCastException.
        PurchaseManager.getInstance().launchPurchase((Activity) access.context,
                null,
                new CompletionCallback(this),
                null);
    }
}

/*
 * Purchase callback built by ConfirmDialogClickListener; onUpdated is empty, so completion
 * triggers nothing here.
 */
package com.jalnetec.app.nexgen.nav;

import com.jalnetec.app.nexgen.billing.PurchaseCallback;

class CompletionCallback implements PurchaseCallback {

    final ConfirmDialogClickListener owner;

    CompletionCallback(ConfirmDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdated() {
    }
}

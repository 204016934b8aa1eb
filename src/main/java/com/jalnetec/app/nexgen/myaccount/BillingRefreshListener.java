/*
 * Billing callback that redraws the account screen through refreshViews after a billing flow
 * completes, is cancelled or fails. The license-binding callback does nothing.
 */
package com.jalnetec.app.nexgen.myaccount;

import com.evridor.billing.BillingCheckListener;

class BillingRefreshListener implements BillingCheckListener {

    final MyAccountActivity activity;

    BillingRefreshListener(final MyAccountActivity act) {
        this.activity = act;
    }

    @Override
    public void onBillingCancelled() {
        activity.refreshViews();
    }

    @Override
    public void onBillingComplete() {
        activity.refreshViews();
    }

    @Override
    public void onBillingError() {
        activity.refreshViews();
    }

    @Override
    public void onBillingLicenseBinded() {
    }
}

/*
 * Billing result listener that sends the PurchaseActivity back to showPurchase after a cancel,
 * completion or error, and does nothing when a license is bound.
 */
package com.jalnetec.app.nexgen;

import com.evridor.billing.BillingCheckListener;

class PurchaseRefreshListener
    implements BillingCheckListener
{

    final PurchaseActivity activity;

    PurchaseRefreshListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    public void onBillingCancelled()
    {
        activity.showPurchase();
    }

    public void onBillingComplete()
    {
        activity.showPurchase();
    }

    public void onBillingError()
    {
        activity.showPurchase();
    }

    public void onBillingLicenseBinded()
    {
    }
}

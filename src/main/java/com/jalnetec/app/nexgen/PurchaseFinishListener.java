/*
 * Billing result listener that closes the PurchaseActivity on every outcome: cancel, completion,
 * error or license binding.
 */
package com.jalnetec.app.nexgen;

import com.evridor.billing.BillingCheckListener;
import com.jalnetec.app.nexgen.billing.PurchaseManager;

class PurchaseFinishListener
    implements BillingCheckListener
{

    final PurchaseActivity activity;

    PurchaseFinishListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    public void onBillingCancelled()
    {
        activity.finish();
    }

    public void onBillingComplete()
    {
        activity.finish();
    }

    public void onBillingError()
    {
        activity.finish();
    }

    public void onBillingLicenseBinded()
    {
        // Only the license-binding outcome announces a subscription change, and it does so before
        // the activity is finished.
        PurchaseManager.getInstance().notifySubscriptionChanged();
        activity.finish();
    }
}

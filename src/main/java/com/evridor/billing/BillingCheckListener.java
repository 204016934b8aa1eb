package com.evridor.billing;

/**
 * Outcome of a billing check or purchase.
 */
public interface BillingCheckListener {
    public void onBillingComplete();

    public void onBillingCancelled();

    public void onBillingError();

    public void onBillingLicenseBinded();
}

package com.evridor.billing;

import android.app.Activity;

import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.common.LTKContext;

/**
 * To get a billing controller.
 *
 */
public class BillingFactory {

    /**
     * One controller is shared process-wide. It is created on the first call and reused
     * afterwards.
     */
    private static BillingController mBillingController;

    /**
     * Returns the shared billing controller, creating a Google or carrier one
     * depending on {@link BillingConfig#isUseGoogleBilling()}.
     *
     * @param ltkContext LTKContext
     * @param host The host activity
     * @param purchaseViewContainerId The id of the container to put the billing
     *            webview.
     * @param connector The onActivityResult connector.
     * @param autoShowPurchaseScreen Not used.
     */
    public static BillingController getGoogleBillingController(
            LTKContext ltkContext,
            Activity host,
            int purchaseViewContainerId,
            OnActivityResultConnector connector,
            boolean autoShowPurchaseScreen) {
        // The flag only selects the implementation on the first call. Later calls reuse the
        // existing controller even if the flag has changed since.
        if (BillingConfig.isUseGoogleBilling()) {
            if (mBillingController == null) {
                mBillingController = new BillingControllerImpl(ltkContext, host,
                        purchaseViewContainerId, connector);
            }
            else {
                // On reuse the host, container and connector are replaced, so the controller
                // always points at the latest caller's activity.
                mBillingController.setHost(host);
                mBillingController.setPurchaseViewContainerId(purchaseViewContainerId);
                mBillingController.setConnector(connector);
            }
            return mBillingController;
        }
        else {
            if (mBillingController == null) {
                mBillingController = new com.evridor.billing.carrier.BillingControllerImpl(ltkContext,
                        host, purchaseViewContainerId, connector);
            }
            else {
                mBillingController.setHost(host);
                mBillingController.setPurchaseViewContainerId(purchaseViewContainerId);
                mBillingController.setConnector(connector);
            }
            return mBillingController;
        }
    }

}

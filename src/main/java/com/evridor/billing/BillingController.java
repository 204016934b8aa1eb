package com.evridor.billing;

import android.app.Activity;
import android.view.View;

import com.evridor.appsupport.auth.PurchaseOption.Bundle;
import com.evridor.billing.common.OnDestroyListener;

/**
 * The controller will handle of managing showing the in app billing screen,
 * i.e. such as user subscription.
 *
 */
public interface BillingController {

    /**
     * Sets the activity result connector.
     */
    public void setConnector(OnActivityResultConnector connector);

    /**
     * Sets the host activity.
     */
    public void setHost(Activity host);

    /**
     * Sets this listener to get status on the billing operation.
     */
    public void setOnBillingCheckListener(BillingCheckListener listener);

    /**
     * Sets the listener when billing decline button is clicked.
     */
    public void setOnDeclineListener(View.OnClickListener onDeclineListener);

    /**
     * Sets the listener while billing controller is destroyed.
     */
    public void setOnDestroyListener(OnDestroyListener listener);

    /**
     * Sets the id of the view that contains the purchase screen.
     */
    public void setPurchaseViewContainerId(int id);

    /**
     * Sets autoShowPurchaseScreen to adapt user's need.
     */
    public void showPurchaseScreen(boolean autoShowPurchaseScreen);

    /**
     * Confirm whether the user is subscribed to the feature.
     */
    public void startBilling(BillingCheckListener listener);

    /**
     * Confirm whether the user is subscribed to the feature. If forceCheck is
     * true, it will always check with the server for the latest subscription
     * info, otherwise, it will check client stored subscribed info before
     * checking with server.
     */
    public void startBilling(BillingCheckListener listener, boolean forceCheck);

    /**
     * Send request to cancel(unsubscribe) the subscription.
     */
    public void startUnsubscribeRequest(Bundle bundle);
}

/*
 * Account screen that shows the user's subscribed bundle, its expiry date, and subscribe and
 * unsubscribe buttons. onAfterCreate sets the layout, fills BillingConfig, obtains a billing
 * controller and starts billing. The onReady and onUpdated callbacks, BillingRefreshListener,
 * onResume and orientation changes all redraw the screen through refreshViews, which reads
 * subscription state from ClientStoredInfo. The buttons call subscribe, which hands off to
 * PurchaseManager, and unsubscribe, which points the controller back at this activity before
 * sending the request. Activity results are forwarded to the listener that the billing code bound
 * through bindOnActivityResult.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evridor.appsupport.auth.PurchaseOption.Bundle;
import com.evridor.appsupport.auth.PurchaseOption.Price;
import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.BillingController;
import com.evridor.billing.BillingFactory;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.evridor.search.ui.internal.utils.DateTimeUtil;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.billing.PurchaseCallback;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.vznavigator.SCHI545.R;

import java.util.Date;
import java.util.Vector;

public class MyAccountActivity extends BaseActivity implements
        OnActivityResultConnector, PurchaseCallback {

    private static final String TAG5 = "MyAccountActivity";

    private OnActivityResultListener activityResultListener;

    private BillingController billingController;

    /**
     * Orientation last applied by refreshViews. handleOrientationChange compares against it to
     * skip redraws when the orientation has not changed.
     */
    private int orientation;

    /**
     * refreshViews returns at once while this is false.
     */
    private boolean active = true;

    private BillingCheckListener billingCheckListener = new BillingRefreshListener(
            this);

    private View.OnClickListener subscribeListener = new SubscribeClickListener(this);

    private View.OnClickListener unsubscribeListener = new UnsubscribeClickListener(
            this);

    /**
     * True when any feature code equals "CNCL"; an empty array gives false.
     */
    private boolean isCancellable(final Bundle bundle) {
        final String[] featureCodes = bundle.getFeatureCodes();
        for (int i = 0; i < featureCodes.length; i++) {
            if (featureCodes[i].equals("CNCL")) {
                return true;
            }
        }
        return false;
    }

    final void refreshViews() {
        if (!active) {
            return;
        }

        Configuration config = getResources().getConfiguration();
        orientation = config.orientation;

        findViewById(R.id.header_back_icon).setOnClickListener(
                new BackClickListener(this));
        ((TextView) getView(R.id.header_title))
                .setText(R.string.IDS_MY_ACCOUNT);

        TextView featureTitle = (TextView) getView(R.id.feature_title);
        TextView featureDescription = (TextView) getView(R.id.feature_description);
        TextView expiryTitle = (TextView) getView(R.id.expiry_title);
        TextView expiryDate = (TextView) getView(R.id.expiry_date);
        Button unsubscribe = (Button) getView(R.id.unsubscribe_button);
        Button subscribe = (Button) getView(R.id.subscribe_button);

        // The header and expiry label are set before the timestamp check, so they appear even
        // before any purchase message has arrived.
        expiryTitle.setText(getString(R.string.IDS_EXPIRY) + ": ");

        // skip until a purchase message has been received
        if (ClientStoredInfo.getPurchaseMessageTimestamp() == 0) {
            return;
        }

        // Each bundle overwrites the title, description and expiry views, so with several bundles
        // the last one is what shows. The cancel flag is true if any bundle is cancellable. With
        // no bundles, the text views keep their previous content and the unsubscribe button is
        // hidden.
        Vector<Bundle> bundles = ClientStoredInfo.getSubscribedBundles();
        boolean cancelable = false;

        for (Bundle bundle : bundles) {
            featureTitle.setText(bundle.getTitle());
            featureDescription.setText(bundle.getDescription());
            Vector<Price> priceOptions = bundle.getPriceOptions();
            // Only the first price option is read, so each subscribed bundle must have at least
            // one.
            Price priceOption = priceOptions.get(0);
            long endDate = priceOption.getEndDate();
            String endDateStr = DisplayFormatter
                    .formatDate(this, new Date(DateTimeUtil
                            .getJavaTimeFromGPSTime(endDate)), 9);

            // The end date is in GPS time and is converted to Java time for display. A value of 0
            // or less hides the expiry row instead.
            if (priceOption.getEndDate() > 0) {
                expiryTitle.setVisibility(View.VISIBLE);
                expiryDate.setVisibility(View.VISIBLE);
                expiryDate.setText(endDateStr);
            } else {
                expiryTitle.setVisibility(View.GONE);
                expiryDate.setVisibility(View.GONE);
            }

            if (!cancelable) {
                cancelable = isCancellable(bundle);
            }
        }

        if (cancelable) {
            unsubscribe.setVisibility(View.VISIBLE);
        } else {
            unsubscribe.setVisibility(View.GONE);
        }

        unsubscribe.setOnClickListener(unsubscribeListener);

        // The subscribe button shows only while ClientStoredInfo lists at least one bundle
        // available for purchase.
        Vector subList = ClientStoredInfo.getPurchasingBundles();
        if (subList.size() > 0) {
            subscribe.setVisibility(View.VISIBLE);
        } else {
            subscribe.setVisibility(View.GONE);
        }

        subscribe.setOnClickListener(subscribeListener);

    }

    /**
     * Requests purchase of one fixed bundle id, passing this activity as the host and as the
     * PurchaseCallback.
     */
    final void subscribe() {
        String[] bundleList = new String[] { "com.vznavigator.alf" };
        PurchaseManager.getInstance().launchPurchase(this, bundleList, this,
                null);
    }

    /**
     * Needs the billingController set up in onAfterCreate and at least one subscribed bundle,
     * because get(0) throws on an empty vector. configureBilling runs first so that billing
     * results and views come back to this activity.
     */
    final void unsubscribe() {
        configureBilling();
        Vector<Bundle> bundles = ClientStoredInfo.getSubscribedBundles();
        billingController.startUnsubscribeRequest(bundles.get(0));
    }

    private void configureBilling() {
        // Sets the host activity
        billingController.setHost(this);
        // Set purchase view for showing
        // Set XML layout resource id to controller
        billingController.setPurchaseViewContainerId(R.layout.my_account_activity);
        // Sets the OnActivityResultConnector
        billingController.setConnector(this);
        // Sets the OnBillingCheckListener defined in the host.
        // Set the listner to Biilling controller.
        billingController.setOnBillingCheckListener(billingCheckListener);
    }

    private void initBillingConfig() {
        // Initializes the BillingConfig and sets the app license key.
        BillingConfig.setAppLicenseKey("YOUR_APP_LICENSE_KEY");

        BillingConfig.setBillingVendor("verizon");
        BillingConfig.setDebugMode(false);
        // purchase module ID used when requesting the license key
        BillingConfig.setLicenseKeyProductID("YOUR_PRODUCT_ID");
        BillingConfig.setUseGoogleBilling(false);
    }

    @Override
    public void onAfterCreate() {
        setContentView(R.layout.my_account_activity);

        // Initializes the BillingConfig and sets the app license key.
        initBillingConfig();
        // initBillingConfig runs before the controller is created and started. The listener passed
        // to startBilling redraws the screen on each billing outcome.
        billingController = BillingFactory
                .getGoogleBillingController(NavigationApp.getInstance()
                        .getContext(), this,
                        R.layout.my_account_activity, this, true);

        billingController.startBilling(billingCheckListener);
    }

    public void handleOrientationChange(int nNewOrientation) {
        if (nNewOrientation != this.orientation) {
            this.refreshViews();
        }
    }

    @Override
    public void bindOnActivityResult(Activity activity,
            OnActivityResultListener listener) {
        // Stores the listener only when the binding is for this activity; calls for other
        // activities are ignored.
        if (this == activity) {
            this.activityResultListener = listener;
        }
    }

    @Override
    public void onReady() {
        // getActionBar can return null, for example under a theme without an action bar, so it is
        // checked before hiding.
        if (this.getActionBar() != null) {
            this.getActionBar().hide();
        }
        this.refreshViews();
    }

    @Override
    public void onUpdated() {
        this.refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.log(TAG5, "[onActivityResult] requestCode=" + requestCode
                + ", resultCode=" + resultCode);

        // Results reach the billing code only after a listener has been bound; before that they
        // are only logged.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode,
                    data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.handleOrientationChange(newConfig.orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshViews();
    }

}

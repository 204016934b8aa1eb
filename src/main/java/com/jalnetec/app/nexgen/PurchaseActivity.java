/*
 * Shows the purchase flow in its own activity. onAfterCreate sets the billing configuration,
 * registers this activity with PurchaseManager, creates a billing controller bound to the
 * purchase_view_containter view, and starts a billing check that reports to a refresh listener.
 * showPurchase later installs finish and decline listeners and opens the purchase screen. Activity
 * results are passed on to whatever listener the billing code bound through bindOnActivityResult.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.content.Intent;

import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.BillingController;
import com.evridor.billing.BillingFactory;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.vznavigator.SCHI545.R;

public class PurchaseActivity extends BaseActivity implements OnActivityResultConnector{
    private static final String TAG3 = "PurchaseActivity";
    private BillingCheckListener billingCheckListener = new PurchaseRefreshListener(this);
    BillingController billingController;
    public final static String ALF_PACKAGE_NAME = "com.vznavigator.alf";
    public final static String FREEDIR_PACKAGE_NAME = "com.vznavigator.freedir";
    /**
     * Reads the ALF_PACKAGE_NAME extra as a flag, which is false when absent; this needs
     * onAfterCreate to have run first, since billingController is only assigned there.
     */
    final void showPurchase(){
        boolean alfPackage = getIntent().getBooleanExtra(ALF_PACKAGE_NAME, false);
        billingController.setOnBillingCheckListener(new PurchaseFinishListener(this));
        billingController.showPurchaseScreen(alfPackage);
        billingController.setOnDeclineListener(new PurchaseCloseListener(this));
    }
    /**
     * Runs before the controller is created in onAfterCreate, so these static settings are in
     * place when billing starts.
     */
    private void configureBilling() {
        boolean isGoogleBilling = false;
        BillingConfig.setAppLicenseKey("YOUR_APP_LICENSE_KEY");
        BillingConfig.setBillingVendor("verizon");
        BillingConfig.setDebugMode(false);
        BillingConfig.setLicenseKeyProductID("VZN5");
        BillingConfig.setUseGoogleBilling(isGoogleBilling);
    }
    @Override
    public void onAfterCreate(){
        setContentView(R.layout.fragment_purchase);
        configureBilling();
        PurchaseManager.setPurchaseActivity(this);
        this.billingController = BillingFactory.getGoogleBillingController(
                NavigationApp.getInstance().getContext(), this,
                R.id.purchase_view_containter, this,true);
        this.billingController.startBilling(this.billingCheckListener,true);
    }

    private OnActivityResultListener activityResultListener;
    
    
    /**
     * Only a bind for this very activity replaces the stored listener; binds for other activities
     * are ignored.
     */
    @Override
    public void bindOnActivityResult(Activity activity, OnActivityResultListener listener) {
        if(this == activity) {
            activityResultListener = listener;
        }
    }
    /**
     * Results that arrive before a listener is bound are logged and otherwise dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG3, "[onActivityResult] requestCode=" + requestCode+", resultCode=" + resultCode);
        if(activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

}

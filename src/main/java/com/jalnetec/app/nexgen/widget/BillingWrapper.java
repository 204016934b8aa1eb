/*
 * Adapts the billing handler base to a billing library. The constructor stores the activity,
 * vendor id and result connector and then writes fixed settings through static BillingConfig
 * calls, so those settings are not tied to this instance. requestTokenIndex only registers its
 * listener in that same static configuration. checkBilling builds a controller from the stored
 * values and starts billing.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.Activity;

import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.BillingFactory;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.TokenIndexListener;
import com.evridor.common.LTKContext;
import com.jalnetec.app.nexgen.cards.BillingHandler;

public class BillingWrapper extends BillingHandler {

    /**
     * Handed to the billing controller as its OnActivityResultConnector; WhatsNewActivity is one
     * class that implements this interface.
     */
    private OnActivityResultConnector connector;
    private Activity activity;
    private int vendorId;

    public BillingWrapper(Activity activity, int vendorId, OnActivityResultConnector connector) {
        this.activity = activity;
        this.vendorId = vendorId;
        this.connector = connector;

        // The configuration is applied during construction, so it is in place before checkBilling
        // can be called on this instance.
        configureBilling();
    }

    private void configureBilling() {

        BillingConfig.setAppLicenseKey("TUlJQklqQU5CZ2txaGtpRzl3METQRFXEPCOKA8RMYMVYAZwLP2qZR3PGLYGctFy7KTpNnMVLceLftGCuBSzMA9HZz9B4ZKomy5RfaHdnPePBlwVNeR7GPDCRPjtRTLU4khFPE9JcU7lKUyYFkxz2JksbLf30MKNCG1RcJH44AaURQVZNAh1AWGBHHTZAPgDqPMnGjjEpPDRpqHteoxdHS3BoosFcW0yQQO5XM7EdtdCwQIIDB2syM1ATVpZBHsAdX3zeqUM0p5QsvLv7ePaiQvHaOAzzH7CJRSWpQcLAwXvmW3h5Nn8KUIVbIFgDVhdWIoHjWgR0H9KxeFYusPv7Lwc3ucpenFxYUBM6EaC3RNbsB5u1A4qQDDvmADNbZnKbiukAskhEf4fbS5V0Sc2RG436HvCXYHhvGByII0XJhVfqSaJlZ4MhlR5LYSKvA8fnP19TPGd0EEUHeLqNH4jtLUAltEARK1skMhVmRvBUahoLI4cXXUZkpXaFYaSlZ5aoyACQVDZSEJZ=");
        BillingConfig.setBillingVendor("verizon");
        BillingConfig.setDebugMode(false);
        BillingConfig.setLicenseKeyProductID("VZN5");
        BillingConfig.setUseGoogleBilling(false);
    }

    @Override
    public void requestTokenIndex(TokenIndexListener listener) {
        // Nothing is requested here; the listener is only stored in the static configuration for
        // the library to use.
        BillingConfig.setTokenIndexListener(listener);
    }

    @Override
    public void checkBilling(LTKContext context, BillingCheckListener listener) {
        // A new controller is created for every check and billing starts at once; the outcome
        // reaches the caller only through the listener.
        BillingFactory.getGoogleBillingController(context, activity, vendorId, connector,
                true).startBilling(listener);
    }
}

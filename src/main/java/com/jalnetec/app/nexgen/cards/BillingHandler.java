/*
 * Abstract billing contract with two operations whose results come back through listeners from the
 * billing package, since both methods return void.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.TokenIndexListener;
import com.evridor.common.LTKContext;

abstract public class BillingHandler {
    public abstract void requestTokenIndex(TokenIndexListener tokenIndexListenerIn);

    public abstract void checkBilling(LTKContext ltkContextIn, BillingCheckListener billingCheckListenerIn);
}

/*
 * Click handler that ends the pending purchase through the shared PurchaseManager and then closes
 * the owning PurchaseActivity.
 */
package com.jalnetec.app.nexgen;

import android.view.View;

import com.jalnetec.app.nexgen.billing.PurchaseManager;

class PurchaseCloseListener
    implements android.view.View.OnClickListener
{

    final PurchaseActivity activity;

    PurchaseCloseListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    public void onClick(View view)
    {
        PurchaseManager.getInstance().finishPurchase();
        activity.finish();
    }
}

package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.evridor.common.FeatureManager;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.vznavigator.SCHI545.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 18, purchase a feature bundle, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class PurchaseTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    private ActivityController<PurchaseActivity> screen;

    /** The user leaves the purchase screen, and the system destroys it, as on a device. */
    @After
    public void purchaseScreenGone() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * A route without traffic navigation launches the purchase of its bundle (MainActions.startRoute);
     * the licence server refuses, so the purchase screen shows and the feature stays unpaid.
     */
    @Test
    public void purchaseRefusedByTheLicenceServerStaysUnpaid() throws Exception {
        BehindTheCheck.startTracking();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseManager.getInstance().launchPurchase(from, new String[] {PurchaseActivity.ALF_PACKAGE_NAME, null}, null, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(PurchaseActivity.ALF_PACKAGE_NAME, false));

        screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        PurchaseActivity purchase = screen.get();
        assertTrue("no refusal from the licence check", BehindTheCheck.billingRefused(purchase));

        Fragment screen = purchase.getFragmentManager().findFragmentById(R.id.purchase_view_containter);
        assertTrue("no purchase screen after the refusal", screen != null && screen.isAdded());
        assertFalse(PurchaseManager.getInstance().isSupported(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
    }
}

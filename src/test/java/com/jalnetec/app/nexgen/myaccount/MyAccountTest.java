package com.jalnetec.app.nexgen.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.vznavigator.SCHI545.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 17, my account, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class MyAccountTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        BehindTheCheck.serverUp();
    }

    /** The account screen asks the server's auth; refused, it tells the user and stays unsubscribed. */
    @Test
    public void accountCheckRefusedLeavesTheUserUnsubscribed() throws Exception {
        BehindTheCheck.startTracking();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).setup().get();
        assertFalse(account.isFinishing());
        assertEquals(account.getString(R.string.IDS_MY_ACCOUNT), ((TextView) account.findViewById(R.id.header_title)).getText().toString());
        assertTrue("no refusal from the account check", BehindTheCheck.billingRefused(account));
        assertFalse(PurchaseManager.getInstance().isSupported(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));
        assertFalse(account.findViewById(R.id.subscribe_button).hasOnClickListeners());
    }
}

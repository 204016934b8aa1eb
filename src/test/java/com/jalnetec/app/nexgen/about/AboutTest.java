package com.jalnetec.app.nexgen.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.jalnetec.app.nexgen.whatsnew.WhatsNewActivity;
import com.vznavigator.SCHI545.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 21: about, the EULA and privacy read from it, and what's new; behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindTheCheck.Gps.class)
public class AboutTest {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** About shows the versions; EULA opens over it and closes back; privacy opens and About closes under it; what's new has its title. */
    @Test
    public void aboutOpensTheTermsAndPrivacy() throws Exception {
        BehindTheCheck.startTracking();
        ActivityController<AboutActivity> shown = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup();
        AboutActivity about = shown.get();
        assertEquals(about.getString(R.string.IDS_ABOUT), text(about, R.id.header_title));
        assertEquals("10.5.3.299", text(about, R.id.app_version));

        about.findViewById(R.id.eula).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment eula = about.getFragmentManager().findFragmentById(R.id.eula_containter);
        assertTrue(eula instanceof EulaFragment);
        assertEquals(about.getString(R.string.IDS_TERMS_AND_CONDITIONS),
                ((TextView) eula.getView().findViewById(R.id.header_title)).getText().toString());
        eula.getView().findViewById(R.id.header_back_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, about.getFragmentManager().findFragmentById(R.id.eula_containter));
        assertTrue("About does not render again after the EULA", about.shouldRender);

        about.findViewById(R.id.privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof PrivacyFragment);
        shown.pause().stop().destroy(); // the user leaves while privacy shows

        WhatsNewActivity whatsNew = open(WhatsNewActivity.class);
        assertEquals(whatsNew.getString(R.string.IDS_WHATS_NEW_TITLE), text(whatsNew, R.id.header_title));
    }
}

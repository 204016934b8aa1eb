package com.jalnetec.app.nexgen.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

    /** About's texts and where they lie in the window. */
    private static String shown(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.header_back_icon, R.id.header_title, R.id.app_version, R.id.ltk_version,
            R.id.server_name, R.id.device, R.id.os_version, R.id.eula, R.id.privacy}) {
            View v = a.findViewById(id);
            s.append(((TextView) v).getText()).append(v.isShown() ? " shown at " : " hidden at ").append(BehindTheCheck.inWindow(v)).append('\n');
        }
        return s.toString();
    }

    /**
     * The page over the whole window: it takes the window's content rect, and a tap where About's
     * privacy row lies under it stays on the page.
     */
    private static void assertOver(Activity a, View page) {
        assertEquals(BehindTheCheck.inWindow(a.findViewById(android.R.id.content)), BehindTheCheck.inWindow(page));
        Fragment onTop = a.getFragmentManager().findFragmentById(R.id.eula_containter);
        BehindTheCheck.tap(a, a.findViewById(R.id.privacy));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(onTop, a.getFragmentManager().findFragmentById(R.id.eula_containter));
    }

    /** About shows the versions; EULA, then privacy, open over the whole window and close back to About as it was; the EULA and privacy close back to About after a turn too; privacy opens again and About closes under it; what's new has its title. */
    @Test
    public void aboutOpensTheTermsAndPrivacy() throws Exception {
        BehindTheCheck.startTracking();
        ActivityController<AboutActivity> shown = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup();
        AboutActivity about = shown.get();
        assertEquals(about.getString(R.string.IDS_ABOUT), text(about, R.id.header_title));
        assertEquals("10.5.3.299", text(about, R.id.app_version));

        try (BehindTheCheck.Screens h = BehindTheCheck.screens("about")) {
            shadowOf(Looper.getMainLooper()).idle();
            String before = shown(about);
            BehindTheCheck.tap(about, about.findViewById(R.id.eula));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment eula = about.getFragmentManager().findFragmentById(R.id.eula_containter);
            assertTrue(eula instanceof EulaFragment);
            assertEquals(about.getString(R.string.IDS_TERMS_AND_CONDITIONS),
                    ((TextView) eula.getView().findViewById(R.id.header_title)).getText().toString());
            h.picture(about);
            assertOver(about, eula.getView());
            BehindTheCheck.tap(about, eula.getView().findViewById(R.id.header_back_icon));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, about.getFragmentManager().findFragmentById(R.id.eula_containter));
            assertTrue("About does not render again after the EULA", about.shouldRender);
            assertEquals(before, shown(about));

            BehindTheCheck.tap(about, about.findViewById(R.id.privacy));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment privacy = about.getFragmentManager().findFragmentById(R.id.eula_containter);
            assertTrue(privacy instanceof PrivacyFragment);
            h.picture(about);
            assertOver(about, privacy.getView());
            BehindTheCheck.tap(about, privacy.getView().findViewById(R.id.header_back_icon));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, shown(about));
            h.picture(about);

            // The phone turned while the EULA shows, then turned back while privacy shows (About is
            // made anew, the page kept): each page's back icon still returns to About.
            for (int link : new int[] {R.id.eula, R.id.privacy}) {
                BehindTheCheck.tap(about, about.findViewById(link));
                shadowOf(Looper.getMainLooper()).idle();
                RuntimeEnvironment.setQualifiers(link == R.id.eula ? "+land" : "+port");
                about = shown.configurationChange().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
                Fragment page = about.getFragmentManager().findFragmentById(R.id.eula_containter);
                assertTrue(String.valueOf(page), link == R.id.eula ? page instanceof EulaFragment : page instanceof PrivacyFragment);
                BehindTheCheck.tap(about, page.getView().findViewById(R.id.header_back_icon));
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(null, about.getFragmentManager().findFragmentById(R.id.eula_containter));
                assertTrue("About is not there after " + page, about.findViewById(link).isShown());
            }

            BehindTheCheck.tap(about, about.findViewById(R.id.privacy));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(about.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof PrivacyFragment);
            shown.pause().stop().destroy(); // the user leaves while privacy shows
        }

        WhatsNewActivity whatsNew = open(WhatsNewActivity.class);
        assertEquals(whatsNew.getString(R.string.IDS_WHATS_NEW_TITLE), text(whatsNew, R.id.header_title));
    }
}

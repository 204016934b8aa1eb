package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.notification.ui.internal.NotificationPreferenceEngine;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.jalnetec.app.nexgen.myaccount.MyAccountActivity;
import com.jalnetec.app.nexgen.notification.list.NotificationListActivity;
import com.jalnetec.app.nexgen.placeselector.PlaceSelectorActivity;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;
import com.jalnetec.app.nexgen.whatsnew.WhatsNewActivity;
import com.vznavigator.SCHI545.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The side menu of MainActivity behind the licence check: each item opens its screen or starts its
 * flow (settings, feedback and roadside assistance in SettingsTest, FeedbackTest and
 * RoadsideAssistanceTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class MainMenuTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        StartHarness.server();
    }

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        try (BehindTheCheck.Screens h = BehindTheCheck.screens("menu")) {
            MainActivity main = h.main();
            int[] items = {R.id.about, R.id.notifications, R.id.my_account, R.id.whats_new};
            Class<?>[] screens = {AboutActivity.class, NotificationListActivity.class,
                MyAccountActivity.class, WhatsNewActivity.class};
            for (int i = 0; i < items.length; i++) {
                Activity opened = h.press(main, items[i], screens[i]);
                assertEquals(screens[i], opened.getClass());
                opened.finish();
                h.run(500, () -> h.top() == main);
            }
            // the message list synced into this application's preferences, which the notification
            // engine, a singleton, keeps: the next test's application starts as a fresh install
            Field engine = NotificationPreferenceEngine.class.getDeclaredField("instance");
            engine.setAccessible(true);
            engine.set(null, null);
            // the terms that the start's EulaMessageTask saves from the server
            NexgenAppController.getInstance().getActiveRoute().saveEulaMessage("Use the directions with care and obey the road signs.");
            h.press(main, R.id.eula, MainActivity.class);
            assertTrue(main.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof EulaFragment);
            // the terms over the map: on their own opaque page, the header above the text
            View terms = main.getFragmentManager().findFragmentById(R.id.eula_containter).getView();
            h.picture(main);
            TextView text = terms.findViewById(R.id.eula_content);
            int page = ((ColorDrawable) terms.getBackground()).getColor();
            assertEquals(0xff, Color.alpha(page));
            float[] l = {Color.luminance(page), Color.luminance(text.getCurrentTextColor())};
            assertTrue((Math.max(l[0], l[1]) + 0.05) / (Math.min(l[0], l[1]) + 0.05) >= 4.5); // readable contrast
            assertEquals(main.findViewById(R.id.eula_containter).getHeight(), terms.getHeight());
            assertTrue(terms.findViewById(R.id.header_title).getBottom() <= text.getTop());
            StartHarness.tap(main, terms.findViewById(R.id.header_back_icon)); // back to the map and its menu button
            h.run(500);
            h.press(main, R.id.privacy, MainActivity.class);
            assertTrue(main.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof PrivacyFragment);
            // the privacy page likewise, its header above the policy in its column (Robolectric lays no WebView out)
            ViewGroup privacy = (ViewGroup) main.getFragmentManager().findFragmentById(R.id.eula_containter).getView();
            h.picture(main);
            assertEquals(0xff, Color.alpha(((ColorDrawable) privacy.getBackground()).getColor()));
            assertEquals(main.findViewById(R.id.eula_containter).getHeight(), privacy.getHeight());
            assertTrue(privacy.indexOfChild(privacy.findViewById(R.id.header_title)) < privacy.indexOfChild(privacy.findViewById(R.id.privacy)));

            // a place chosen on the map: the diner found, its card closed, its pin tapped for its
            // bubble; from the menu, share offers its channels and plan route takes it as destination
            StartHarness.tap(main, main.getFragmentManager().findFragmentById(R.id.eula_containter).getView().findViewById(R.id.header_back_icon));
            BehindTheCheck.phoneWithGpsFix();
            h.run(1_000);
            ((SuggestionBoxView) main.findViewById(R.id.search_box)).setQuery("diner", true);
            h.run(10_000, () -> main.findViewById(R.id.detail_container).isShown()); // its card
            main.onBackPressed(); // the card closes, its pin stays where the card left it: the menu button shows again
            h.run(1_000);
            View map = main.getMapFragment().getView();
            com.evridor.common.data.Point pin = StartHarness.find(map, com.evridor.map3d.MapView.class).getController()
                    .getProjection().toScreenLocation(new com.evridor.common.data.Coordinates(40.0159, -105.2831));
            StartHarness.tap(main, map, pin.getX(), pin.getY());
            h.run(2_000);
            StartHarness.menu(main, R.id.share);
            h.run(2_000);
            AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue("no share dialog", share.isShowing());
            assertEquals(main.getString(R.string.com_evridor_share_share_via), shadowOf(share).getTitle().toString());
            share.dismiss();
            StartHarness.menu(main, R.id.plan_route);
            h.run(2_000, () -> h.top() instanceof RouteOptionsActivity);
            Activity route = h.top();
            assertEquals(RouteOptionsActivity.class, route.getClass());
            assertEquals("Blue Plate Diner", ((TextView) route.findViewById(R.id.destination)).getText().toString());
            h.picture(route);
            for (int id : new int[] {R.id.destination, R.id.submit_btn}) { // on the screen, whole
                Rect seen = new Rect();
                assertTrue(route.findViewById(id).getGlobalVisibleRect(seen) && seen.height() > 0 && seen.height() == route.findViewById(id).getHeight());
            }
            // To, then From: one tap each opens the place selector
            StartHarness.tap(route, route.findViewById(R.id.destination));
            assertTrue(h.run(2_000, () -> h.top() instanceof PlaceSelectorActivity));
            h.top().finish();
            h.run(1_000, () -> h.top() == route);
            // From: the place selector's box takes words typed as keys, each listing its place; one tapped is the start
            StartHarness.tap(route, route.findViewById(R.id.origin));
            assertTrue(h.run(2_000, () -> h.top() instanceof PlaceSelectorActivity));
            Activity selector = h.top();
            SuggestionBoxView box = selector.findViewById(R.id.ltk_suk_search_box_view);
            ListView places = selector.findViewById(R.id.ltk_suk_suggestion_list);
            StartHarness.tap(selector, box.getQueryTextView());
            for (String[] typed : new String[][] {{"observatory", "Hilltop Observatory"}, {"hardware", "Foothills Hardware"}}) {
                box.setQuery("", false);
                StartHarness.type(selector.getWindow().getDecorView(), typed[0]);
                assertEquals(typed[0], box.getQuery().toString());
                h.run(500);
                BehindTheCheck.phoneWithGpsFix(); // the next fix
                h.run(5_000, () -> places.isShown() && places.getChildCount() > 0);
                h.picture(selector);
                assertEquals("[" + typed[1] + "]", SearchScreenTest.texts(places, R.id.ltk_suk_line1, new ArrayList<>()).toString());
            }
            StartHarness.tap(selector, places.getChildAt(0));
            h.run(2_000, () -> h.top() == route);
            assertEquals("Foothills Hardware", ((TextView) route.findViewById(R.id.origin)).getText().toString());
        }
    }
}

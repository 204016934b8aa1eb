package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.notification.ui.internal.NotificationPreferenceEngine;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.jalnetec.app.nexgen.myaccount.MyAccountActivity;
import com.jalnetec.app.nexgen.notification.list.NotificationListActivity;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;
import com.jalnetec.app.nexgen.whatsnew.WhatsNewActivity;
import com.vznavigator.SCHI545.R;

import java.lang.reflect.Field;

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

            // a place chosen on the map: share offers its channels, plan route takes it as destination
            // (these two items are pressed on the closed menu: opened by its button, the menu first
            // dismisses the chosen place's card, DrawerSlideListener)
            MapLocation at = new MapLocation();
            at.setType(MapLocation.LAT_LON);
            at.setLatitude(40.0159);
            at.setLongitude(-105.2831);
            Card diner = new Card(new Place("Blue Plate Diner", at));
            StartHarness.tap(main, main.getFragmentManager().findFragmentById(R.id.eula_containter).getView().findViewById(R.id.header_back_icon));
            h.run(500);
            MainActions.getInstance().getController().setSelectedCard(diner);
            main.findViewById(R.id.menu_panel).findViewById(R.id.share).performClick();
            h.run(2_000);
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue("no share dialog", share != null && share.isShowing());
            share.dismiss();
            MainActions.getInstance().getController().setSelectedCard(diner);
            main.findViewById(R.id.menu_panel).findViewById(R.id.plan_route).performClick();
            h.run(2_000, () -> h.top() instanceof RouteOptionsActivity);
            Activity route = h.top();
            assertEquals(RouteOptionsActivity.class, route.getClass());
            assertEquals("Blue Plate Diner", ((TextView) route.findViewById(R.id.destination)).getText().toString());
            h.picture(route);
            for (int id : new int[] {R.id.destination, R.id.submit_btn}) { // on the screen, whole
                Rect seen = new Rect();
                assertTrue(route.findViewById(id).getGlobalVisibleRect(seen) && seen.height() > 0 && seen.height() == route.findViewById(id).getHeight());
            }
        }
    }
}

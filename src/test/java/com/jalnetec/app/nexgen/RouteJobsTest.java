package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.nav.NKUIWrapper;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsManager;
import com.vznavigator.SCHI545.R;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 8 (route planning) and 9 (guidance) behind the licence check: the LTKContext as
 * AppPlatform.startTracking builds it, the server stand-in (which licenses nothing), and the main
 * screen registered where MainActivity registers itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class RouteJobsTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        StartHarness.server();
    }

    private MainActivity main;

    /**
     * The main screen as the app knows it: on the activity stack (BaseActivity.onCreate) and the
     * context of MainActions (MainActivity.onReady). Its own views are the mainact area's.
     */
    MainActivity mainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).get();
        ActivityStack.getInstance().pushActivity(main);
        MainActions.setContext(main);
        return main;
    }

    /** The app's singletons outlive the test: the main screen leaves them as its onDestroy would. */
    @After
    public void mainScreenGone() {
        ActivityStack.getInstance().remove(main);
        MainActions.setContext(null);
        MainActions.getInstance().getController().setNavigationView(null);
    }

    static Card place(String name, double lat, double lon) {
        MapLocation location = new MapLocation();
        location.setType(MapLocation.LAT_LON);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return new Card(new Place(name, location));
    }

    /** The reply's destination fills the state the planned one lacked and keeps its street. */
    @Test
    public void replyDestinationAddsTheStateAndKeepsTheStreet() {
        analytics.Place2 dest = new analytics.Place2();
        analytics.Location2 loc = new analytics.Location2();
        loc.setDistrict("Main St");
        dest.updateLocation(loc);
        analytics.Location2 reply = new analytics.Location2();
        reply.setLatitude("CO");
        dest.updateLocation(reply);
        assertEquals("Main St", dest.getLocation().getSecondaryLine());
        assertEquals("CO", dest.getLocation().getDistrict());
    }

    /**
     * Plan route from a place: the route screen (RouteOptionsManager) takes the origin, the mode
     * and an avoid option; "View route" asks for the route with those options, which the
     * unlicensed user meets as the purchase screen for the traffic product (MainActions.startRoute).
     */
    @Test
    public void plannedRouteKeepsTheChosenOptionsAndMeetsTheLicenceCheck() throws Exception {
        try (StartHarness h = new StartHarness("route-planning")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            assertNotNull(BehindTheCheck.startTracking());
            MainActivity main = mainScreen();
            MapNavigationView controller = MainActions.getInstance().getController();

            controller.performCardPrimaryAction(place("End", 40.02, -105.28), null);
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(RouteOptionsActivity.class.getName(), open.getComponent().getClassName());
            RouteOptionsActivity options = h.launch(RouteOptionsActivity.class, open);
            assertFalse("no LTKContext: the screen restarted the app", options.isFinishing());
            assertEquals(options.getString(R.string.IDS_PLAN_ROUTE), text(options, R.id.header_title));
            assertEquals("End", text(options, R.id.destination));

            // No origin yet: "View route" only tells so, and the screen stays.
            options.findViewById(R.id.submit_btn).performClick();
            assertEquals(options.getString(R.string.IDS_MESSAGE_INVALID_LOCATIONS), ShadowToast.getTextOfLatestToast());
            assertFalse(options.isFinishing());

            // The origin as the place selector hands it back (its OriginSelectedCallback).
            RouteOptionsManager.getInstance().onCardSelected(place("Start", StartAppTest.LAT, StartAppTest.LON));
            assertEquals("Start", text(options, R.id.origin));
            options.findViewById(R.id.truck_mode).performClick();
            options.findViewById(R.id.avoid_tolls).performClick();
            options.findViewById(R.id.submit_btn).performClick();
            assertTrue(options.isFinishing());

            RouteOptions read = controller.getRouteOptions2();
            assertEquals(1, read.getTransportationMode());
            assertEquals(2, read.getAvoidFeatures() & 2);
            Intent purchase = shadowOf(main).getNextStartedActivity();
            assertNotNull("no purchase screen", purchase);
            assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
            assertTrue(purchase.getBooleanExtra(PurchaseActivity.ALF_PACKAGE_NAME, false));
            assertFalse(purchase.hasExtra(PurchaseActivity.FREEDIR_PACKAGE_NAME));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /**
     * Plan route, paid by the test's own feature list: from the main screen's place card, the
     * route screen from Start with car to one destination, then walking to another; each "View
     * route" sends the nav query, and the summary (distance, time) follows from the points and the
     * mode, with the route's polyline on the map.
     */
    @Test
    public void paidPlannedRouteShowsSummaryAndPolylineForEachMode() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        try (StartHarness h = new StartHarness("route-paid")) {
            paidMainScreen(h, paid);
            MapNavigationView controller = MainActions.getInstance().getController();

            // 0.01 degrees north: 1112 m at a car's 13.4 m/s
            assertEquals("0.7 mi, 2 min, true", planRoute(h, controller, place("North", 40.025, -105.2705), R.id.car_mode, ""));
            // guidance has the map: its locate-me button no longer covers the summary
            assertFalse(main.findViewById(com.evridor.mapkit3d.R.id.locate_me_btn).isShown());
            // 0.0205 degrees east: 1746 m at a walker's 1.4 m/s (the user confirms the new route)
            assertEquals("1.1 mi, 21 min, true", planRoute(h, controller, place("East", 40.015, -105.25), R.id.walk_mode, "0.7 mi, 2 min"));
            // in landscape the route screen is taller than the window: a drag up brings View route whole, whose tap plans
            main = (MainActivity) h.turn("+land");
            controller.performCardPrimaryAction(place("North", 40.025, -105.2705), null);
            RouteOptionsActivity options = h.launch(RouteOptionsActivity.class, shadowOf(main).getNextStartedActivity());
            RouteOptionsManager.getInstance().onCardSelected(place("Start", StartAppTest.LAT, StartAppTest.LON));
            StartHarness.tap(options, options.findViewById(R.id.car_mode));
            MapBrowsingTest.drag(options, options.findViewById(R.id.walk_mode), new com.evridor.common.data.Point(200, 20), 0, -300);
            View submit = options.findViewById(R.id.submit_btn);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertEquals(submit.getHeight(), submit.getGlobalVisibleRect(shown) ? shown.height() : 0);
            h.picture(options);
            StartHarness.tap(options, submit);
            h.run(10_000, () -> summary().equals("0.7 mi, 2 min"), d -> ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
            assertEquals("0.7 mi, 2 min", summary());
        } finally {
            paid.clear();
        }
    }

    /** MainActivity behind the check, with traffic navigation in the test's own feature list. */
    private void paidMainScreen(StartHarness h, java.util.List<FeatureManager.FeatureCode> paid) throws Exception {
        h.device(StartAppTest.LAT, StartAppTest.LON);
        h.call(() -> AppPlatform.getInstance().startTracking());
        paid.add(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC);
        FeatureManager.getFeatureManager(NavigationApp.getInstance().getContext()).setDefaultFeatureList(paid);
        main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
        h.run(3_000, () -> false, d -> { });
    }

    /** From the place card to the route screen: origin Start, the mode, "View route"; what the user sees. */
    private String planRoute(StartHarness h, MapNavigationView controller, Card destination, int mode, String before) throws Exception {
        controller.performCardPrimaryAction(destination, null);
        RouteOptionsActivity options = h.launch(RouteOptionsActivity.class, shadowOf(main).getNextStartedActivity());
        RouteOptionsManager.getInstance().onCardSelected(place("Start", StartAppTest.LAT, StartAppTest.LON));
        options.findViewById(mode).performClick();
        options.findViewById(R.id.submit_btn).performClick();
        // until the new summary shows; over a planned route the user confirms "Start New Route?"
        h.run(10_000, () -> !summary().isEmpty() && !summary().equals(before), d -> ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        h.picture(main);
        // the map that the guidance draws on: NavMapController's (the first main screen's, as the app keeps it)
        Object map = field(com.jalnetec.app.nexgen.nav.NavMapController.class, "mapController").get(
                com.jalnetec.app.nexgen.nav.NavMapController.getInstance(null, null, null));
        java.util.Map<?, ?> lines = ((com.evridor.map3d.internal.jni.NativeMapController) field(
                com.evridor.map3d.MapController.class, "nativeMapController").get(map)).getPolylineTable();
        return summary() + ", " + lines.values().stream().anyMatch(l -> ((com.evridor.map3d.model.Polyline) l).isVisible());
    }

    /** The route summary's distance and time, or "" before a route shows. */
    private String summary() {
        TextView distance = main.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsheader_distance);
        return distance == null ? "" : distance.getText() + ", " + text(main, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsheader_route_time);
    }

    /**
     * Guidance, paid by the test's own feature list: from the place card, the route screen from My
     * location (the device's fixes); View route, then Start shows the first maneuver, the turn onto
     * Pearl Street 0.005 degrees north (556 m), and the footer the trip's distance and arrival. Fixes fed along the route count its distance down,
     * move the guidance on to the arrival at the destination, which the list and the header name
     * (the header with its street and the whole distance under them, picture), and end it in the
     * arrival screen; after its Back the device's fixes reach the app again.
     */
    @Test
    public void paidGuidanceFollowsTheFixesToArrival() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        try (StartHarness h = new StartHarness("guidance-paid")) {
            Card corner = place("Corner", 40.02, -105.26);
            corner.getLocation().setStreet("Pearl Street");
            View nav = startGuidance(h, paid, corner);
            View list = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_navfooter);
            h.picture(main);
            assertEquals("0.3 mi", ((TextView) list.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_distance)).getText().toString());
            assertEquals("Pearl Street", ((TextView) list.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_firstname)).getText().toString());
            View header = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_nextmaneuver);
            assertEquals("0.3 mi", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_nextturn_distance));
            // and the turn's arrow (one glyph, the right turn's, as in the list) under the road's name, shown once (no exit number)
            assertEquals("\u21b1 \u21b1", glyphs(list, header));
            assertEquals("Pearl Street", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_firstname));
            assertEquals("", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_exitnumber));
            // guidance's mini-map (a button at the bottom left): the trip overview on the route, Resume
            assertEquals("Overview 8,587-80,635 nextmaneuver ; Resume 8,587-80,635 tripoverviewheader 40.0177, -105.2653, 15.4; Overview 8,587-80,635 nextmaneuver ;", miniMaps(h, nav, false));
            // The footer: the whole trip (556 m north, 852 m east) and its arrival after now, before any new fix.
            h.run(3_000, () -> "0.9 mi".equals(text(nav, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_distance)), d -> { });
            assertEquals("0.9 mi", text(nav, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_distance));
            assertEquals(main.getString(com.evridor.navigation.ui.R.string.com_evridor_navui_arriving_at), text(nav, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_arriving));
            assertNotEquals(com.evridor.navigation.widget.view.utils.Utilities.getTimeByMillis(main, System.currentTimeMillis()).replaceAll(" ", ""),
                    text(nav, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_time));
            // Fixes along the route: the turn's distance counts down on the way north (200 m left).
            drive(h, StartAppTest.LAT + 0.0001, StartAppTest.LON, 40.0182, StartAppTest.LON, 8);
            assertEquals("650 ft", text(list, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_distance));
            assertEquals("650 ft", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_nextturn_distance));
            // Round the corner onto Pearl Street: the next maneuver is the arrival at Corner.
            drive(h, 40.0182, StartAppTest.LON, 40.02, StartAppTest.LON, 4);
            drive(h, 40.02, StartAppTest.LON, 40.02, -105.2653, 6);
            assertEquals("Corner is ahead", text(list, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_firstname));
            // the header names the destination too, with no road name left under it
            assertEquals("Corner is ahead", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_destination_header_destination_name));
            assertFalse(header.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_firstname).isShown());
            assertEquals("\u2691 \u2691", glyphs(list, header)); // the arrival's flag
            h.picture(main);
            assertEquals("Pearl Street at 0,656-411,675", road(nav));
            // the last leg's list over the header (drawn after it), one bar, closed whole by Back and by the list button
            assertTrue(((android.view.ViewGroup) header.getParent()).indexOfChild(list) > ((android.view.ViewGroup) header.getParent()).indexOfChild(header));
            assertEquals("100 bar 0,0-411,48 row 0,40-411,78; ff000000 on ffffffff, ff000000 on ffffffff; 101 bar 0,683-411,731 row 0,731-411,769; 100 bar 0,0-411,48 row 0,40-411,78; 101 bar 0,683-411,731 row 0,731-411,769", turnList(h, list, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navigationlist));
            // At the destination, and a fix later still there, guidance ends in the arrival screen.
            drive(h, 40.02, -105.2653, 40.02, -105.26, 8);
            drive(h, 40.02, -105.26, 40.02, -105.26, 1);
            View arrival = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_arrivalheader);
            h.run(3_000, arrival::isShown, d -> { });
            assertFalse(list.isShown());
            assertEquals("Corner is ahead", text(arrival, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_arrivalheader_destination_name));
            h.picture(main);
            main.onBackPressed();
            h.run(2_000, () -> false, d -> { });
            assertFalse(main.getSideMenuController().isNavigating());
            assertEquals("40.0035, -105.2520, 2600 Baseline Road\nMillbrook, CO 80305", fixesReachTheApp(h));
            // guidance's map-only mode ended with it: a long press's card turned to landscape and back, Back, the next long press's bubble shows
            MapBrowsingTest.cardAt(h, main, new com.evridor.common.data.Coordinates(40.0182, -105.2725), 1_000, "8 Pearl Street");
            turn(h, "+land");
            turn(h, "+port");
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            MapBrowsingTest.bubbleAt(h, main, new com.evridor.common.data.Coordinates(40.0150, -105.2650), 1_000, "45 Canyon Road");
        } finally {
            paid.clear();
        }
    }

    /**
     * Guidance with the phone speaker on puts the volume keys on the call stream; Back → Stop →
     * Yes gives the main screen the stream it had before guidance (its window's default, -1).
     */
    @Test
    public void stoppedGuidanceGivesTheVolumeKeysTheirStreamBack() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        try (StartHarness h = new StartHarness("guidance-speaker")) {
            com.jalnetec.app.nexgen.preference.PreferenceUIController.getInstance().getCallback().setString("audio_use_phone_speaker", "1");
            startGuidance(h, paid, place("Corner", 40.02, -105.26));
            assertEquals(android.media.AudioManager.STREAM_VOICE_CALL, main.getVolumeControlStream());
            main.onBackPressed(); // Stop navigation, Yes
            h.run(1_000, () -> false, d -> StartHarness.tap(null, ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)));
            h.run(5_000, () -> false, d -> { });
            assertFalse(main.getSideMenuController().isNavigating());
            assertEquals("the window's default stream", -1, main.getVolumeControlStream());
        } finally {
            paid.clear();
            com.jalnetec.app.nexgen.preference.PreferenceUIController.getInstance().getCallback().setString("audio_use_phone_speaker", "0");
        }
    }

    /**
     * Guidance's mini-maps through the window: its own opens the trip overview (its header, the
     * camera on the route), where a drag of the map (if asked) brings the overview's, whose tap fits
     * the route again, and the locate-me one brings turn-by-turn back. At each step the mini-map shown (its
     * word and place), the header shown and, in the overview, the camera.
     */
    private String miniMaps(StartHarness h, View nav, boolean drag) throws Exception {
        java.util.List<String> seen = new java.util.ArrayList<>();
        com.evridor.map3d.MapView map = StartHarness.find(main.getMapFragment().getView(), com.evridor.map3d.MapView.class);
        for (int step = 0; step < 5; step += drag || step != 1 ? 1 : 3) {
            for (int id : new int[] {com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav, com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_ped,
                    com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_locateme, com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_overview,
                    com.evridor.navigation.ui.R.id.com_evridor_navui_nextmaneuver, com.evridor.navigation.ui.R.id.com_evridor_navui_tripoverviewheader,
                    com.evridor.navigation.ui.R.id.com_evridor_navui_pedestrian_tripoverviewheader}) {
                View v = nav.findViewById(id);
                if (v.isShown()) {
                    TextView word = StartHarness.find(v, TextView.class);
                    seen.add(!(v instanceof com.evridor.navigation.widget.view.minimap.MiniMapWidget) ? main.getResources().getResourceEntryName(id).substring(18)
                            : (word == null ? "" : word.getText()) + " " + at(v));
                }
            }
            com.evridor.map3d.model.CameraParameters camera = map.getController().getCameraPosition();
            if (nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav).isShown()) {
                seen.add(";");
            } else {
                seen.add(String.format("%.4f, %.4f, %.1f;", camera.getPosition().getLatitude(), camera.getPosition().getLongitude(), camera.getZoomLevel()));
            }
            if (step == 1 && drag) {
                h.picture(main);
                MapBrowsingTest.drag(main, map, new com.evridor.common.data.Point(map.getWidth() / 2, map.getHeight() / 2), 100, 100);
            } else {
                for (int id : new int[] {com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav, com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_locateme,
                        com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_overview}) {
                    if (step < 4 && nav.findViewById(id).isShown()) {
                        StartHarness.tap(main, nav.findViewById(id));
                        break;
                    }
                }
            }
            StartHarness.frames(main, 1_000);
        }
        return String.join(" ", seen);
    }

    /**
     * Guidance from the place card: the route screen from My location (the device's fixes), the
     * given mode if any, View route, then Start; returns the guidance screen once its maneuver list
     * shows. The device stands where View route's fix puts it, so that guidance plans from there
     * whether it takes that fix or the one before.
     */
    private View startGuidance(StartHarness h, java.util.List<FeatureManager.FeatureCode> paid, Card destination, int... mode) throws Exception {
        paidMainScreen(h, paid);
        drive(h, StartAppTest.LAT + 0.0001, StartAppTest.LON, StartAppTest.LAT + 0.0001, StartAppTest.LON, 1);
        MainActions.getInstance().getController().performCardPrimaryAction(destination, null);
        RouteOptionsActivity options = h.launch(RouteOptionsActivity.class, shadowOf(main).getNextStartedActivity());
        for (int m : mode) {
            options.findViewById(m).performClick();
        }
        View nav = viewRouteFromMyLocation(h, options, 1);
        startButton(nav).performClick();
        View list = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_navfooter);
        h.run(10_000, list::isShown, d -> { });
        return nav;
    }

    /**
     * Spoken prompts: guidance to a place west of the turn hands each maneuver's announcement (the
     * voice set's clip for the left turn, then for the arrival) to the media player, which plays
     * any audio file as a device's does. Each is heard at the maneuver's prompt distances: its
     * continue prompt on the first fix of its leg, its turn prompt on the first fix within the
     * turn distance (65 m at this speed, from distance.tps) of the maneuver. The guidance screen's
     * own start prompt comes first.
     */
    @Test
    public void paidGuidanceHandsEachManeuversAnnouncementToThePlayer() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        android.location.Location turn = fix(40.02, StartAppTest.LON), corner = fix(40.02, -105.28);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                byte[] audio = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get((String) field(source.getClass(), "dataSource").get(source)));
                for (String clip : new String[] {"press-start-to-navigate", "turn-left", "destination"}) {
                    if (java.util.Arrays.equals(audio, StartHarness.app().getAssets().open("NavKit/NK_en-US-female_audio/audio/" + clip + ".aac").readAllBytes())) {
                        android.location.Location at = clip.equals("turn-left") ? turn : clip.equals("destination") ? corner : null;
                        heard.add(at == null ? clip : clip + (lastFix.distanceTo(at) > 65.1 ? " > 65 m" : " <= 65 m"));
                    }
                }
            } catch (Exception e) {
                heard.add(e.toString());
            }
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0);
        });
        try (StartHarness h = new StartHarness("guidance-prompts")) {
            View nav = startGuidance(h, paid, place("Corner", 40.02, -105.28));
            // the left turn's arrow, in the list and the header
            assertEquals("\u21b0 \u21b0", glyphs(nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_navfooter), nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_nextmaneuver)));
            // a drag shows the unlocked mini-map at the bottom left, whose tap brings back the nav one; in landscape too
            drive(h, StartAppTest.LAT + 0.0001, StartAppTest.LON, 40.01755, StartAppTest.LON, 5);
            java.util.List<String> miniMaps = new java.util.ArrayList<>();
            for (String orientation : new String[] {"+port", "+land"}) {
                View guidance = turn(h, orientation);
                com.evridor.map3d.MapView map = StartHarness.find(main.getMapFragment().getView(), com.evridor.map3d.MapView.class);
                View unlocked = guidance.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_unlocked);
                View locked = guidance.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav);
                MapBrowsingTest.drag(main, map, new com.evridor.common.data.Point(map.getWidth() / 2, map.getHeight() / 2), 150, 100);
                h.run(1_000, () -> false, d -> { });
                miniMaps.add(unlocked.isShown() + " " + at(unlocked));
                StartHarness.tap(main, unlocked);
                h.run(1_000, () -> false, d -> { });
                miniMaps.add(locked.isShown() + " " + at(locked));
                if (orientation.equals("+land")) { // the trip overview, and back to turn-by-turn with its header
                    View resume = guidance.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_locateme);
                    StartHarness.tap(main, locked);
                    h.run(1_000, () -> false, d -> { });
                    miniMaps.add(guidance.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_tripoverviewheader).isShown() + " " + at(resume));
                    StartHarness.tap(main, resume);
                    h.run(1_000, () -> false, d -> { });
                    miniMaps.add(guidance.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_nextmaneuver).isShown() + " " + at(locked));
                }
            }
            h.picture(main);
            assertEquals("true 8,587-80,635, true 8,587-80,635, true 8,267-80,315, true 8,267-80,315, true 8,267-80,315, true 8,267-80,315", String.join(", ", miniMaps));
            turn(h, "+port");
            // after the tap the camera follows each next fix (its centre 0.00085 south of the fix)
            java.util.List<String> followed = new java.util.ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                drive(h, 40.01705 + 0.0005 * i, StartAppTest.LON, 40.01755 + 0.0005 * i, StartAppTest.LON, 1);
                followed.add(camera());
            }
            assertEquals("40.0172, -105.2705, 40.0177, -105.2705, 40.0182, -105.2705, ", String.join("", followed));
            drive(h, 40.01905, StartAppTest.LON, 40.02, StartAppTest.LON, 3);
            drive(h, 40.02, StartAppTest.LON, 40.02, -105.28, 16);
            assertEquals("press-start-to-navigate, turn-left > 65 m, turn-left <= 65 m, destination > 65 m, destination <= 65 m", String.join(", ", heard));
        } finally {
            paid.clear();
        }
    }

    /**
     * A prompt of two clips is joined into one file for the player: the sample-to-chunk table
     * (stsc) and the moov holding it grow by the second clip's entries, as their size headers say.
     */
    @Test
    public void twoClipsOfAPromptJoinIntoOneFileWhoseSizesMatchItsTables() throws Exception {
        com.evridor.navigation.NavUtils.AACCombiner combiner = new com.evridor.navigation.NavUtils.AACCombiner();
        for (String clip : new String[] {"turn-left", "destination"}) {
            assertTrue(combiner.combine(StartHarness.app().getAssets().open("NavKit/NK_en-US-female_audio/audio/" + clip + ".aac").readAllBytes()));
        }
        byte[] file = combiner.getData().toByteArray();
        String atoms = new String(file, "ISO-8859-1");
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(file);
        int stsc = atoms.indexOf("stsc") - 4, moov = atoms.indexOf("moov") - 4;
        assertEquals(16 + 12 * b.getInt(stsc + 12), b.getInt(stsc));
        assertEquals(atoms.indexOf("free") - 4, moov + b.getInt(moov));
    }

    /**
     * A clip cut off inside its sample-to-chunk table (stsc) is not joined: the combiner fails with
     * the read that ran out of bytes there, and the file joined so far stays as it was.
     */
    @Test
    public void aClipCutInsideItsChunkTableFailsWithTheReadThatRanOut() throws Exception {
        com.evridor.navigation.NavUtils.AACCombiner combiner = new com.evridor.navigation.NavUtils.AACCombiner();
        byte[] first = StartHarness.app().getAssets().open("NavKit/NK_en-US-female_audio/audio/turn-left.aac").readAllBytes();
        byte[] second = StartHarness.app().getAssets().open("NavKit/NK_en-US-female_audio/audio/destination.aac").readAllBytes();
        assertTrue(combiner.combine(first));
        byte[] cut = java.util.Arrays.copyOf(second, new String(second, "ISO-8859-1").indexOf("stsc") + 12 + 6); // 6 bytes into the first entry
        Throwable failure = null;
        try {
            combiner.combine(cut);
        } catch (RuntimeException e) {
            failure = e;
        }
        while (failure != null && !(failure instanceof java.io.EOFException)) {
            failure = failure.getCause();
        }
        assertTrue("not failed with the read that ran out", failure instanceof java.io.EOFException);
        org.junit.Assert.assertArrayEquals(first, combiner.getData().toByteArray());
    }

    /**
     * Off the route, walking (Walk chosen in the route screen): on the way north on Pearl Street to
     * the turn onto Canyon Road the walker turns east and goes 768 m off the route in 30 s. The
     * session reports the walker off the route (not while on it) to guidance's listeners, the header
     * says "Head toward" the highlighted route, and guidance asks the stand-in for new routes from
     * where the walker is, each north from there; north from the last one (Canyon Road, then Creek
     * Path) guidance follows it, counting the turn's distance down, where the first route was never
     * walked. Back on a route the header names the coming turn's road, as the maneuver list does.
     */
    @Test
    public void paidGuidanceOffTheRouteRecalculatesFromTheNewPosition() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        try (StartHarness h = new StartHarness("guidance-offroute")) {
            View nav = startGuidance(h, paid, place("Corner", 40.02, -105.245), R.id.walk_mode);
            View list = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_navfooter);
            View header = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_nextmaneuver);
            // the off-route state as guidance's screens hear it: the session's offroute calls
            int[] offRoute = {0};
            Object screens = field(NKUIWrapper.class, "navController").get(main.getSideMenuController());
            ((com.evridor.navigation.widget.internal.NavuiContext) field(screens.getClass(), "navuiContext").get(screens)).getNavigation()
                    .addSessionListener(new OffRouteCounter(offRoute));
            // the walk's mini-map is guidance's own (the pedestrian state shows it), the overview the walk's
            assertEquals("Overview 8,587-80,635 nextmaneuver ; Resume 8,587-80,635 pedestrian_tripoverviewheader 40.0177, -105.2578, 14.1;"
                    + " Fit route 8,587-80,635 pedestrian_tripoverviewheader 40.0236, -105.2655, 14.1; Resume 8,587-80,635 pedestrian_tripoverviewheader 40.0177, -105.2578, 14.1;"
                    + " Overview 8,587-80,635 nextmaneuver ;", miniMaps(h, nav, true));
            drive(h, StartAppTest.LAT + 0.0001, StartAppTest.LON, 40.016, StartAppTest.LON, 4);
            assertEquals(0, offRoute[0]);
            assertEquals("Canyon Road", text(list, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_firstname));
            assertEquals("Canyon Road", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_firstname));
            drive(h, 40.016, StartAppTest.LON, 40.016, StartAppTest.LON + 0.009, 30);
            assertTrue("no off-route state while off the route", offRoute[0] > 0);
            assertEquals(main.getString(R.string.com_evridor_navui_highlighted_route), text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_offroute_header_routename));
            // 200 m before the new route's turn
            drive(h, 40.016, StartAppTest.LON + 0.009, 40.0182, StartAppTest.LON + 0.009, 8);
            assertEquals("650 ft", text(list, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_distance));
            assertEquals("Creek Path", text(list, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_firstname));
            assertEquals("Creek Path", text(header, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_firstname));
            assertFalse(header.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_offroute_header_routename).isShown());
            h.picture(main);
            // the overview's Back brings turn-by-turn; there Back, Stop navigation, Yes: a typed search's list, a pin's bubble
            // and a row's card as before guidance (the same steps after this test's start gave these)
            StartHarness.tap(main, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav));
            StartHarness.frames(main, 1_000);
            assertTrue(nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_pedestrian_tripoverviewheader).isShown());
            main.onBackPressed();
            StartHarness.frames(main, 1_000);
            assertTrue(header.isShown());
            main.onBackPressed();
            h.run(1_000, () -> false, d -> StartHarness.tap(null, ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)));
            h.run(5_000, () -> false, d -> { });
            assertFalse(main.getSideMenuController().isNavigating());
            assertEquals("[Harbor Coffee House, Orchard Street Theatre, Blue Plate Diner] pins [Blue Plate Diner, Harbor Coffee House, Orchard Street Theatre]"
                    + " list 0,56-411,731 title 0,56-411,75 bubble Harbor Coffee House 0,-26 card 8,0-403,313", searched(h));
        } finally {
            paid.clear();
        }
    }

    /**
     * "street" typed in the search box, Enter: the list and its pins, the list's place and its title's; the
     * coffee house's pin, dragged below the list and tapped, its bubble's title and bottom centre from the
     * pin's point; its row's card's place.
     */
    private String searched(StartHarness h) throws Exception {
        StartHarness.tap(main, ((com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView) main.findViewById(R.id.search_box)).getQueryTextView());
        StartHarness.type(main.getWindow().getDecorView(), "street\n");
        View list = main.findViewById(R.id.result_list_container);
        String seen = SearchScreenTest.listAndPins(h, main) + " list " + at(list);
        // the list slides in as it is drawn: frames until its title has stood still for 10 of them (at most 5 s of real time)
        View title = main.findViewById(R.id.header_title);
        String rests = at(title);
        for (long end = System.nanoTime() + 5_000_000_000L, still = 0; still < 10 && System.nanoTime() < end; rests = at(title)) {
            StartHarness.frames(main, 16);
            still = at(title).equals(rests) ? still + 1 : 0;
        }
        seen += " title " + rests;
        View map = main.getMapFragment().getView();
        com.evridor.map3d.MapView mapView = StartHarness.find(map, com.evridor.map3d.MapView.class);
        com.evridor.common.data.Coordinates coffee = new com.evridor.common.data.Coordinates(40.0182, -105.2762);
        MapBrowsingTest.drag(main, mapView, new com.evridor.common.data.Point(100, 350), 210, 280);
        com.evridor.common.data.Point pin = mapView.getController().getProjection().toScreenLocation(coffee);
        StartHarness.tap(main, mapView, pin.getX(), pin.getY());
        StartHarness.frames(main, 1_000);
        com.evridor.search.ui.widget.bubble.BubbleView bubble = StartHarness.find(map, com.evridor.search.ui.widget.bubble.BubbleView.class);
        seen += " bubble " + (bubble == null ? "none" : text(bubble, R.id.ltk_suk_header_title) + " " + Math.round(bubble.getTranslationX() + bubble.getWidth() / 2f - pin.getX())
                + "," + Math.round(bubble.getTranslationY() + bubble.getHeight() - pin.getY()));
        java.util.ArrayList<View> row = new java.util.ArrayList<>();
        list.findViewsWithText(row, "Harbor Coffee House", View.FIND_VIEWS_WITH_TEXT);
        StartHarness.tap(main, row.get(0));
        View card = main.findViewById(R.id.detail_container);
        h.run(5_000, card::isShown, d -> { });
        StartHarness.frames(main, 500);
        h.picture(main);
        return seen + " card " + at((View) card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_module).getParent());
    }

    /**
     * Guidance from a searched place's card: its more menu's Plan route from My location, View
     * route, Start. The search box and the main panel's button give way to the route summary and
     * guidance; Back, "Stop navigation", Yes ends guidance and brings the search box back, with the
     * device's fixes, and the map's menu button, from which Settings opens; kilometres chosen there
     * reach the next guidance, a route south, planned with the starred place's marker's bubble shown, which goes
     * with its pin (none over the summary, guidance or after its Stop), while the user is away in another app: back
     * at its summary, the map shows the route fitted. In each guidance, after a turn of the
     * phone, the mini-map's trip overview shows its header's three lines whole and the route between the
     * header and the footer bar, in both orientations.
     */
    @Test
    public void guidanceFromASearchedPlacesCardHasTheScreenUntilStopped() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        try (StartHarness h = new StartHarness("guidance-card")) {
            paidMainScreen(h, paid);
            View card = PlaceDetailTest.openCard(h, main, "coffee", "Harbor Coffee House");
            StartHarness.tap(main, card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark)); // starred: its marker on the map
            drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT, StartAppTest.LON, 1);
            card.findViewById(com.evridor.search.ui.R.id.ltk_suk_actions3).performClick();
            android.widget.ListView more = shadowOf(StartHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_container);
            assertEquals(main.getString(R.string.IDS_PLAN_ROUTE), more.getItemAtPosition(0));
            shadowOf(more).performItemClick(0);
            RouteOptionsActivity options = h.launch(RouteOptionsActivity.class, shadowOf(main).getNextStartedActivity());
            View nav = viewRouteFromMyLocation(h, options, 1);
            h.picture(main);
            View searchBox = main.findViewById(R.id.search_box_container);
            assertEquals("0.5 mi, 2 min", summary());
            assertFalse(searchBox.isShown());
            assertFalse(main.findViewById(R.id.main_panel_btn).isShown());
            // the footer's arrival is the device's clock at each update on by the time left, to the minute
            // (NavFooterPresenter.loadArriveTime); until the drive the time left is the route's: Start early enough
            // in a minute for the updates to fall in it
            Object screens = field(NKUIWrapper.class, "navController").get(main.getSideMenuController());
            long trip = 1000L * (long) ((com.evridor.navigation.widget.internal.NavuiContext) field(screens.getClass(), "navuiContext").get(screens)).getChosenRoute().getTime();
            long late = (System.currentTimeMillis() + trip) % 60_000;
            if (late > 50_000) {
                Thread.sleep(60_000 - late);
            }
            String arrival = main.getString(com.evridor.navigation.ui.R.string.com_evridor_navui_arriving_at) + ", "
                    + com.evridor.navigation.widget.view.utils.Utilities.getTimeByMillis(main, System.currentTimeMillis() + trip).replace(" ", "") + ", 0.5 mi";
            startButton(nav).performClick();
            View header = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_nextmaneuver);
            h.run(10_000, header::isShown, d -> { });
            h.picture(main);
            assertFalse(searchBox.isShown());
            // the phone turned during guidance: guidance goes on, its footer's strip reading the trip in both orientations
            assertEquals(arrival, footer(nav));
            nav = turn(h, "+land");
            assertTrue(main.getSideMenuController().isNavigating());
            assertEquals(arrival, footer(nav));
            // on the way the current road reads whole between the header and the footer, in both orientations
            drive(h, StartAppTest.LAT + 0.0001, StartAppTest.LON, StartAppTest.LAT + 0.0003, StartAppTest.LON, 2);
            h.picture(main);
            assertEquals("Pearl Street at 0,336-731,355", road(nav));
            nav = turn(h, "+port");
            assertEquals("Pearl Street at 0,656-411,675", road(nav));
            // turned again, the mini-map's trip overview: its header's three lines whole, the route (north, then west)
            // whole between the header and the footer bar; so after turning back (picture)
            nav = turn(h, "+land");
            StartHarness.tap(main, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav));
            StartHarness.frames(main, 1_000);
            h.picture(main);
            assertEquals("true 0,0-731,73, 8 Pearl Street whole, Millbrook, CO 80302 whole, Harbor Coffee House whole, 4 route points between 73 and 363", overview(nav));
            nav = turn(h, "+port");
            assertEquals("true 0,0-411,73, 8 Pearl Street whole, Millbrook, CO 80302 whole, Harbor Coffee House whole, 4 route points between 73 and 683", overview(nav));
            StartHarness.tap(main, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_locateme));
            StartHarness.frames(main, 1_000);

            NKUIWrapper guidance = main.getSideMenuController();
            assertTrue(guidance.isNavigating());
            main.onBackPressed();
            AlertDialog[] stop = {null};
            h.run(1_000, () -> stop[0] != null, d -> stop[0] = (AlertDialog) d);
            StartHarness.tap(null, stop[0].getButton(AlertDialog.BUTTON_POSITIVE));
            h.run(5_000, () -> false, d -> { });
            assertFalse(guidance.isNavigating());
            assertFalse(header.isShown());
            assertTrue(searchBox.isShown());
            h.picture(main);
            assertEquals("40.0035, -105.2520, 2600 Baseline Road\nMillbrook, CO 80305", fixesReachTheApp(h));
            drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT, StartAppTest.LON, 2); // back where it was

            // the map's menu button is there, Settings opens from it through the window; kilometres
            // chosen there reach the next guidance's maneuver list
            assertTrue(main.findViewById(R.id.slidlist).isShown());
            com.jalnetec.app.nexgen.preference.SettingsTest.units(new BehindTheCheck.Screens(h), main, 1).finish();
            h.run(500, () -> h.top() == main, d -> { });
            // the avatar stood where the smoothing of the fixes (a real-time timer that the main screen's pause
            // stops) had it when Settings opened; the device's next fix brings the camera to it
            drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT, StartAppTest.LON, 1);
            h.run(5_000, () -> camera().equals("40.0150, -105.2705, "), d -> { });
            assertEquals("40.0150, -105.2705, ", camera());
            // the map dragged to the coffee house's favourite marker, a tap on it shows its bubble, then the next route
            View map = main.getMapFragment().getView();
            com.evridor.map3d.MapView mapView = StartHarness.find(map, com.evridor.map3d.MapView.class);
            MapBrowsingTest.drag(main, mapView, new com.evridor.common.data.Point(mapView.getWidth() / 2, mapView.getHeight() / 2), 200, 150);
            com.evridor.common.data.Point mark = mapView.getController().getProjection().toScreenLocation(new com.evridor.common.data.Coordinates(40.0182, -105.2762));
            assertTrue(mark.getX() + "," + mark.getY(), new android.graphics.Rect(0, 0, mapView.getWidth(), mapView.getHeight()).contains(mark.getX(), mark.getY()));
            StartHarness.tap(main, mapView, mark.getX(), mark.getY());
            h.run(2_000, () -> false, d -> { });
            assertEquals("Harbor Coffee House", text(StartHarness.find(map, com.evridor.search.ui.widget.bubble.BubbleView.class), R.id.ltk_suk_header_title));
            Card south = place("South", 40.01, StartAppTest.LON);
            south.getLocation().setStreet("Pearl Street");
            south.getLocation().setCity("Millbrook");
            south.getLocation().setState("CO");
            south.getLocation().setPostal("80302");
            MainActions.getInstance().getController().performCardPrimaryAction(south, null);
            // planned while the user is away in another app (Home): back at its summary, the map shows the route fitted
            // (its middle; the route starts at the latest fix or the one before), not the camera kept at the pause (on South)
            nav = viewRouteFromMyLocation(h, h.launch(RouteOptionsActivity.class, shadowOf(main).getNextStartedActivity()), 1, true);
            h.picture(main);
            com.evridor.common.data.Coordinates middle = MainActions.getInstance().getController().getCameraParameters().getPosition();
            assertEquals("the route fitted, not its destination", "40.013, -105.2705", String.format("%.3f, %.4f", middle.getLatitude(), middle.getLongitude()));
            // the next fixes reach the location engine, which the map's tracking keeps on after the last guidance
            drive(h, StartAppTest.LAT + 0.0001, StartAppTest.LON, StartAppTest.LAT + 0.0002, StartAppTest.LON, 2);
            h.run(10_000, startButton(nav)::isShown, d -> { });
            assertNull("the coffee house's bubble over the next route's summary", StartHarness.find(map, com.evridor.search.ui.widget.bubble.BubbleView.class));
            View list = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_navfooter);
            // the list holds the last guidance's turns (0.2 mi) until the guidance's own come, in real time
            java.util.function.Supplier<String> firstTurn = () -> String.valueOf(((TextView) list.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_distance)).getText());
            String last = firstTurn.get();
            startButton(nav).performClick();
            h.run(10_000, list::isShown, d -> { });
            for (long end = System.nanoTime() + 10_000_000_000L; firstTurn.get().equals(last) && System.nanoTime() < end; ) {
                h.run(100, () -> false, d -> { });
            }
            h.picture(main);
            assertNull("the coffee house's bubble over the next guidance", StartHarness.find(map, com.evridor.search.ui.widget.bubble.BubbleView.class));
            // its trip overview, the route south alone: in portrait, then turned
            StartHarness.tap(main, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_nav));
            StartHarness.frames(main, 1_000);
            assertEquals("true 0,0-411,73, Pearl Street whole, Millbrook, CO 80302 whole, South whole, 2 route points between 73 and 683", overview(nav));
            nav = turn(h, "+land");
            assertEquals("true 0,0-731,73, Pearl Street whole, Millbrook, CO 80302 whole, South whole, 2 route points between 73 and 363", overview(nav));
            StartHarness.tap(main, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_locateme));
            StartHarness.frames(main, 1_000);
            String distance = text(nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_navfooter), com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_distance);
            assertTrue(distance, distance.matches("\\d+ m")); // metres (the route starts from the latest fix)
            main.onBackPressed(); // Stop navigation, Yes
            h.run(1_000, () -> false, d -> StartHarness.tap(null, ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)));
            h.run(5_000, () -> false, d -> { });
            h.picture(main);
            assertFalse(main.getSideMenuController().isNavigating());
            assertNull("the marker's bubble after the next guidance's stop", StartHarness.find(map, com.evridor.search.ui.widget.bubble.BubbleView.class));
        } finally {
            paid.clear();
            // the kept LTKContext outlives the test: the next one starts in miles, as a new install does
            NavigationApp.getInstance().getContext().setMeasurement(com.evridor.common.LTKContext.Measurement.NON_METRIC);
        }
    }

    /**
     * The route summary's Cancel, tapped through the window: the trip ends and the map is back with
     * its menu; it shows no bubble of a long press shown before it. Before it, a drag of the map under
     * the summary shows the Routes mini-map, whose tap fits the route again; the summary's route
     * options button, Walk, Update: the walk route's summary; after it, Menu → Plan route shows the
     * mode that its View route plans with.
     */
    @Test
    public void routeSummaryCancelReturnsToTheMap() throws Exception {
        java.util.List<FeatureManager.FeatureCode> paid = new java.util.ArrayList<>();
        try (StartHarness h = new StartHarness("route-cancel")) {
            paidMainScreen(h, paid);
            drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT, StartAppTest.LON, 1);
            MapBrowsingTest.bubbleAt(h, main, new com.evridor.common.data.Coordinates(40.0182, -105.2725), 1_000, "8 Pearl Street");
            MainActions.getInstance().getController().performCardPrimaryAction(place("North", 40.025, -105.2705), null);
            View nav = viewRouteFromMyLocation(h, h.launch(RouteOptionsActivity.class, shadowOf(main).getNextStartedActivity()), 0);
            View header = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_routeselectheader);
            assertEquals("0.7 mi, 2 min", summary());
            assertNull("the long press's bubble over the summary", StartHarness.find(main.getMapFragment().getView(), com.evridor.search.ui.widget.bubble.BubbleView.class));
            // a drag of the map under the summary, while the route's fit still moves the camera (for 1 s from the step that
            // showed the summary, whatever the load), which the drag ends as a user's gesture ends a camera move, shows the
            // Routes mini-map, whose tap fits the route again and takes it off: at each step the mini-map (its word and
            // place), whether the drag moved the camera, and the camera after the tap
            com.evridor.map3d.MapView map = StartHarness.find(main.getMapFragment().getView(), com.evridor.map3d.MapView.class);
            View routes = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_minimap_rts);
            java.util.List<String> rts = new java.util.ArrayList<>();
            String before = null;
            for (int step = 0; step < 3; step++) {
                TextView word = StartHarness.find(routes, TextView.class);
                com.evridor.map3d.model.CameraParameters camera = map.getController().getCameraPosition();
                String now = String.format("%.4f, %.4f, %.1f", camera.getPosition().getLatitude(), camera.getPosition().getLongitude(), camera.getZoomLevel());
                rts.add((routes.isShown() ? (word == null ? "" : word.getText()) + " " + at(routes) : "none")
                        + (step == 1 ? (now.equals(before) ? " still" : " moved") : step == 2 ? " " + now : ""));
                before = now;
                if (step == 0) {
                    MapBrowsingTest.drag(main, map, new com.evridor.common.data.Point(map.getWidth() / 2, map.getHeight() / 2), 100, 100);
                } else if (step == 1) {
                    h.picture(main);
                    StartHarness.tap(main, routes);
                }
                StartHarness.frames(main, 1_000);
            }
            assertEquals("none; Routes 8,587-80,635 moved; none 40.0203, -105.2705, 15.7", String.join("; ", rts));
            // the one-turn route's list: open below the one bar, closed whole by Back and by the list button, open again
            assertEquals("100 bar 0,0-411,48 row 0,40-411,168; ff000000 on ffffffff, ff000000 on ffffffff; 101 bar 0,683-411,731 row 0,731-411,859; 100 bar 0,0-411,48 row 0,40-411,168; 101 bar 0,683-411,731 row 0,731-411,859", turnList(h, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_rtsfooter),
                    com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsfooter, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_routedetailslist));
            StartHarness.tap(main, header.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsheader_routeoption_btn));
            h.run(2_000, () -> h.top() instanceof RouteOptionsActivity, d -> { });
            Activity options = h.top();
            assertEquals(options.getString(R.string.IDS_ROUTE_OPTIONS), text(options, R.id.header_title));
            StartHarness.tap(options, options.findViewById(R.id.walk_mode));
            StartHarness.tap(options, options.findViewById(R.id.submit_btn));
            h.run(10_000, () -> summary().equals("0.7 mi, 14 min"), d -> { });
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals("0.7 mi, 14 min", summary());
            // a turn to landscape and back keeps the summary, with Start, and its Cancel
            for (String orientation : new String[] {"+land", "+port"}) {
                nav = turn(h, orientation);
                assertEquals("0.7 mi, 14 min", summary());
                assertTrue(startButton(nav).isShown());
                h.picture(main);
            }
            header = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_routeselectheader);
            StartHarness.tap(main, header.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsheader_cancel_rts));
            h.run(2_000, () -> false, d -> { });
            assertFalse(main.getSideMenuController().isNavigating());
            assertFalse(startButton(nav).isShown());
            assertTrue(main.findViewById(R.id.search_box_container).isShown());
            assertTrue(main.findViewById(R.id.slidlist).isShown());
            h.picture(main);
            // Menu → Plan route: Walk shown, a walk route; then, the device 2 km away, a place
            // starred, synced and its route line answered from there, the device's fixes reach the
            // app, and, back where it was, a second one starred just before the app is left (its sync
            // not yet due: only the device has it, which a first run's wipe of the places would lose),
            // the app started again (Walk kept in its preferences), Walk shown and a walk route, then
            // Car chosen, a car route; the new screen's Favorites page shows both stored favourites'
            // route lines (a walk's, asked at its map's start)
            assertEquals("0.7 mi, 14 min", planFromMenu(h, R.id.walk_mode, R.id.walk_mode));
            drive(h, 40.0035, -105.252, 40.0035, -105.252, 1);
            StartHarness.tap(main, PlaceDetailTest.openCard(h, main, "coffee", "Harbor Coffee House").findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
            for (int i = 0; i < 60 && PlaceDetailTest.syncedFavorites(h).isEmpty(); i++) {
                h.run(2_000, () -> false, d -> { });
            }
            main.onBackPressed();
            StartHarness.frames(main, 1_000);
            assertEquals("43 min via Creek Path", favoriteRouteLine(h, "Harbor Coffee House"));
            main.onBackPressed();
            StartHarness.frames(main, 1_000);
            assertEquals("40.0035, -105.2520, 2600 Baseline Road\nMillbrook, CO 80305", fixesReachTheApp(h));
            drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT, StartAppTest.LON, 2);
            StartHarness.tap(main, PlaceDetailTest.openCard(h, main, "diner", "Blue Plate Diner").findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
            drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT, StartAppTest.LON, 1);
            h.close();
            try (StartHarness again = new StartHarness("route-cancel-again")) {
                paidMainScreen(again, paid);
                assertEquals("0.7 mi, 14 min", planFromMenu(again, R.id.walk_mode, R.id.walk_mode));
                assertEquals("0.7 mi, 2 min", planFromMenu(again, R.id.walk_mode, R.id.car_mode));
                assertEquals("10 min via Pearl Street, 13 min via Pearl Street", favoriteRouteLine(again, "Harbor Coffee House", "Blue Plate Diner"));
            }
        } finally {
            paid.clear();
        }
    }

    /** Explore, then the Favorites page: the given favourites' route lines. */
    private String favoriteRouteLine(StartHarness h, String... places) throws Exception {
        StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
        StartHarness.frames(main, 1_000);
        MainPanelView panel = StartHarness.find(main.getWindow().getDecorView(), MainPanelView.class);
        StartHarness.tap(main, ((android.view.ViewGroup) panel.getChildAt(0)).getChildAt(0));
        StartHarness.frames(main, 1_000);
        h.picture(main);
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String place : places) {
            lines.add(PlaceDetailTest.routeLine(panel, place).getText().toString());
        }
        return String.join(", ", lines);
    }

    /**
     * The device 2 km away at the gas station on Baseline Road, its fixes reach the app: where the
     * map's locate-me follows it (camera), and the address that Menu → Plan route → From, the place
     * selector's My location, reads; then Back to the map.
     */
    private String fixesReachTheApp(StartHarness h) throws Exception {
        StartHarness.tap(main, StartHarness.find(main.getMapFragment().getView(), com.evridor.map3d.internal.nbui.LocateMeButton.class));
        for (int i = 0; i < 2; i++) { // the device stands there for two fixes
            StartHarness.gpsFix(40.0035, -105.252);
            h.run(2_000, () -> false, d -> { });
        }
        String seen = camera();
        StartHarness.menu(main, R.id.plan_route);
        h.run(2_000, () -> h.top() instanceof RouteOptionsActivity, d -> { });
        Activity route = h.top();
        StartHarness.tap(route, route.findViewById(R.id.origin));
        h.run(2_000, () -> h.top() instanceof com.jalnetec.app.nexgen.placeselector.PlaceSelectorActivity, d -> { });
        Activity selector = h.top();
        h.run(3_000, () -> false, d -> { });
        h.picture(selector);
        seen += text(selector.findViewById(R.id.ltk_suk_my_location), R.id.ltk_suk_address);
        selector.onBackPressed();
        h.run(1_000, () -> h.top() == route, d -> { });
        route.onBackPressed();
        h.run(1_000, () -> h.top() == main, d -> { });
        return seen;
    }

    /** Where the map's camera stands: "lat, lon, ". */
    static String camera() {
        com.evridor.common.data.Coordinates at = MainActions.getInstance().getController().getCameraParameters().getPosition();
        return String.format("%.4f, %.4f, ", at.getLatitude(), at.getLongitude());
    }

    /** Menu → Plan route to North from My location, the mode shown, the mode tapped; the summary, then Cancel. */
    private String planFromMenu(StartHarness h, int shown, int mode) throws Exception {
        StartHarness.menu(main, R.id.plan_route);
        h.run(2_000, () -> h.top() instanceof RouteOptionsActivity, d -> { });
        RouteOptionsActivity options = (RouteOptionsActivity) h.top();
        assertTrue("the mode shown", options.findViewById(shown).isSelected());
        StartHarness.tap(options, options.findViewById(mode));
        h.run(500, () -> false, d -> { });
        RouteOptionsManager.getInstance().showCard(place("North", 40.025, -105.2705));
        View nav = viewRouteFromMyLocation(h, options, 3);
        assertTrue("no route", startButton(nav).isShown());
        h.run(10_000, () -> !summary().isEmpty(), d -> { });
        String seen = summary();
        StartHarness.tap(main, nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_routeselectheader)
                .findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsheader_cancel_rts));
        h.run(2_000, () -> false, d -> { });
        return seen;
    }

    /** Counts a navigation session's offroute calls. */
    static class OffRouteCounter implements com.evridor.navigation.event.listeners.SessionListener {
        final int[] count;

        OffRouteCounter(int[] count) {
            this.count = count;
        }

        public void offroute() {
            count[0]++;
        }

        public void onroute() { }
        public void routeRequested(int reason) { }
        public void routeReceived(int reason, com.evridor.common.route.RouteInformation[] routes) { }
        public void routeFinish() { }
        public void routeProgress(int percentage) { }
        public void routeUpdating() { }
        public void routeError(com.evridor.common.LTKException error) { }
    }

    static android.location.Location fix(double lat, double lon) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        return fix;
    }

    /** The last fix that drive fed. */
    static volatile android.location.Location lastFix;

    /**
     * From the route screen: My location (the device's fixes) as the origin, View route; the
     * guidance's view once its route summary offers Start. After a trip the location engine is
     * idle: the first of the fixes starts it again. Guidance plans from the first fix after its
     * tracking starts (the engine hands on a cached one only under 2 s of real time old, which a
     * cold JVM's first guidance screen can outlast): the device stays at the last fix, its GPS
     * giving it each second as a device's does, until the summary shows, with the clock moved by the
     * steps alone: with no fixes given, the device stays where it stood and the route's fit (1 s),
     * which begins with the summary, still moves the camera when this returns, whatever the load.
     * Away: the user leaves the app (Home) as the map screen comes back, and comes back to the summary.
     */
    private View viewRouteFromMyLocation(StartHarness h, RouteOptionsActivity options, int fixes) throws Exception {
        return viewRouteFromMyLocation(h, options, fixes, false);
    }

    private View viewRouteFromMyLocation(StartHarness h, RouteOptionsActivity options, int fixes, boolean away) throws Exception {
        Card here = place("", 0, 0);
        here.getLocation().setType(MapLocation.MY_GPS);
        RouteOptionsManager.getInstance().onCardSelected(here);
        options.findViewById(R.id.submit_btn).performClick();
        if (away) {
            h.run(100, () -> false, d -> { });
            h.leave();
        }
        drive(h, StartAppTest.LAT, StartAppTest.LON, StartAppTest.LAT + 0.0001, StartAppTest.LON, fixes);
        View nav = main.getFragmentManager().findFragmentById(R.id.nav_container).getView();
        java.util.function.BooleanSupplier shown = () -> startButton(nav).isShown() && !summary().isEmpty();
        for (int second = 0; second < 10 && !shown.getAsBoolean(); second++) {
            h.runSteady(1_000, shown);
            if (!shown.getAsBoolean()) {
                BehindTheCheck.gpsFix(fix(lastFix.getLatitude(), lastFix.getLongitude()));
            }
        }
        assertTrue("no route summary with Start 10 s after View route from My location, a fix each second", shown.getAsBoolean());
        if (away) {
            h.comeBack();
        }
        return nav;
    }

    static View startButton(View nav) {
        return nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_rtsfooter)
                .findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsfooter_startbutton);
    }

    /** GPS fixes a second apart, in steps from one point to the other. */
    static void drive(StartHarness h, double lat0, double lon0, double lat1, double lon1, int steps) throws Exception {
        for (int i = 1; i <= steps; i++) {
            android.location.Location fix = fix(lat0 + (lat1 - lat0) * i / steps, lon0 + (lon1 - lon0) * i / steps);
            android.location.Location from = new android.location.Location(fix);
            from.setLatitude(lat0);
            from.setLongitude(lon0);
            fix.setBearing(from.bearingTo(fix));
            fix.setSpeed(from.distanceTo(fix) / i);
            BehindTheCheck.gpsFix(fix);
            lastFix = fix;
            h.run(1_000, () -> false, d -> { });
        }
    }

    static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The phone turned to landscape or back: the main screen as it is then; its guidance view. */
    private View turn(StartHarness h, String orientation) throws Exception {
        main = (MainActivity) h.turn(orientation);
        h.run(1_000, () -> false, d -> { });
        return main.getFragmentManager().findFragmentById(R.id.nav_container).getView();
    }

    /**
     * The trip overview through the window: its header's place and its lines shown, each whole in it
     * or cut; the chosen route's points on the map, those that stand outside it or not between the
     * header's bottom and the footer bar's top.
     */
    private String overview(View nav) throws Exception {
        View header = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_tripoverviewheader);
        android.graphics.Rect box = BehindTheCheck.inWindow(header);
        java.util.List<String> seen = new java.util.ArrayList<>(java.util.List.of(header.isShown() + " " + at(header)));
        for (int id : new int[] {com.evridor.navigation.ui.R.id.com_evridor_navui_widget_tovheader_destination_address_line1,
                com.evridor.navigation.ui.R.id.com_evridor_navui_widget_tovheader_destination_address_line2, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_tovheader_destination_name}) {
            TextView line = header.findViewById(id);
            if (line.isShown()) {
                int whole = line.getLayout().getHeight() + line.getTotalPaddingTop() + line.getTotalPaddingBottom();
                seen.add(line.getText() + (box.contains(BehindTheCheck.inWindow(line)) && line.getHeight() >= whole ? " whole" : " cut " + at(line)));
            }
        }
        int bar = BehindTheCheck.inWindow(nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter)).top;
        com.evridor.map3d.MapView map = StartHarness.find(main.getMapFragment().getView(), com.evridor.map3d.MapView.class);
        android.graphics.Rect mapAt = BehindTheCheck.inWindow(map);
        Object screens = field(NKUIWrapper.class, "navController").get(main.getSideMenuController());
        Coordinates[] route = ((com.evridor.navigation.widget.internal.NavuiContext) field(screens.getClass(), "navuiContext").get(screens)).getChosenRoute().getPolyline();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Coordinates point : route) {
            com.evridor.common.data.Point p = map.getController().getProjection().toScreenLocation(point);
            int x = mapAt.left + p.getX(), y = mapAt.top + p.getY();
            if (x < mapAt.left || x >= mapAt.right || y <= box.bottom || y >= bar) {
                out.add(x + "," + y);
            }
        }
        seen.add(route.length + " route points" + (out.isEmpty() ? "" : ", " + String.join(" ", out) + " not") + " between " + box.bottom + " and " + bar);
        return String.join(", ", seen);
    }

    /** A view's place in the window: left,top-right,bottom. */
    static String at(View v) {
        android.graphics.Rect r = BehindTheCheck.inWindow(v);
        return r.left + "," + r.top + "-" + r.right + "," + r.bottom;
    }

    /** The current road's line that shows, and its place. */
    static String road(View nav) {
        android.view.ViewGroup road = nav.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_currentroad);
        for (int i = 0; i < road.getChildCount(); i++) {
            if (road.getChildAt(i).isShown()) {
                return ((TextView) road.getChildAt(i)).getText() + " at " + at(road.getChildAt(i));
            }
        }
        return "none";
    }

    /** A list row's text colour on its background's. */
    static String colours(View row, int text) {
        android.graphics.drawable.Drawable back = row.getBackground();
        return String.format("%08x on %s", ((TextView) row.findViewById(text)).getCurrentTextColor(), back instanceof android.graphics.drawable.ColorDrawable
                ? String.format("%08x", ((android.graphics.drawable.ColorDrawable) back).getColor()) : back);
    }

    /**
     * The footer's turn list through the window: the list button, Back, the list button twice. Each
     * time the drawer's state (100 open, 101 closed), the bar's place and the list's first row's; and
     * the open list's first two rows' colours (picture).
     */
    private String turnList(StartHarness h, View footer, int bar, int list) throws Exception {
        com.evridor.navigation.widget.view.utils.SlidingDrawerLayout drawer = footer.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_footer_sliding_layout);
        android.view.ViewGroup rows = footer.findViewById(list);
        java.util.List<String> seen = new java.util.ArrayList<>();
        for (int step = 0; step < 4; step++) {
            if (step == 1) {
                main.onBackPressed();
            } else {
                StartHarness.tap(main, footer.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_footer_list_button));
            }
            StartHarness.frames(main, 1_000);
            seen.add(drawer.getDrawerState() + " bar " + at(footer.findViewById(bar)) + " row " + at(rows.getChildAt(0)));
            if (step == 0) {
                h.picture(main);
                seen.add(colours(rows.getChildAt(0), com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_headertext) + ", "
                        + colours(rows.getChildAt(1), com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_firstname));
            }
        }
        return String.join("; ", seen);
    }

    /** The guidance footer's arrival, time and distance as far as they show in the window. */
    static String footer(View nav) {
        java.util.List<String> read = new java.util.ArrayList<>();
        for (int id : new int[] {com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_arriving,
                com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_time, com.evridor.navigation.ui.R.id.com_evridor_navui_widget_navfooter_distance}) {
            if (nav.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect())) {
                read.add(text(nav, id));
            }
        }
        return String.join(", ", read);
    }

    /** The turn glyphs that the maneuver list's first row and the next-turn header draw. */
    static String glyphs(View list, View header) throws Exception {
        java.lang.reflect.Field glyph = field(com.evridor.navigation.widget.view.utils.TurnView.class, "nextTurnString");
        return glyph.get(list.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_maneuver_list_nextturn)) + " "
                + glyph.get(header.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_nextmaneuver_nextturn));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Guidance asked for by an unlicensed user: the purchase screen runs against the stand-in,
     * which refuses the auth; past the message the user declines, the screen closes and guidance
     * never starts.
     */
    @Test
    public void guidanceStaysLockedWhenTheUnlicensedUserDeclinesThePurchase() throws Exception {
        try (StartHarness h = new StartHarness("guidance")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            assertNotNull(BehindTheCheck.startTracking());
            MainActivity main = mainScreen();
            MapNavigationView controller = MainActions.getInstance().getController();
            NKUIWrapper guidance = new NKUIWrapper(main);
            controller.setNavigationView(guidance);

            controller.showRouteBetween(place("End", 40.02, -105.28), place("Start", StartAppTest.LAT, StartAppTest.LON), null);
            PurchaseActivity purchase = h.launch(PurchaseActivity.class, shadowOf(main).getNextStartedActivity());
            AlertDialog[] refusal = {null};
            h.run(10_000, () -> refusal[0] != null, d -> {
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                    refusal[0] = (AlertDialog) d;
                }
            });
            assertNotNull("the billing check did not answer", refusal[0]);
            assertEquals(purchase.getString(com.evridor.billing.R.string.com_evridor_billing_auth_error), StartHarness.title(refusal[0]).toString());
            refusal[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            h.run(2_000, () -> false, d -> { });
            h.picture(purchase);
            assertFalse(purchase.isFinishing());

            purchase.findViewById(com.evridor.billing.R.id.btn_decline).performClick();
            h.run(500, () -> false, d -> { });
            assertTrue(purchase.isFinishing());
            assertFalse(guidance.isNavigating());
            assertNull(guidance.getDestinationCard());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}

package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapView;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.LocateMeButton;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.bubble.BubbleView;
import com.evridor.search.ui.widget.cardlist.SearchListView;
import com.evridor.search.ui.widget.explore.CategorySearchView;
import com.evridor.search.ui.widget.explore.ExploreView;
import com.evridor.search.ui.widget.movie.MovieTheaterListView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.vznavigator.SCHI545.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 3 and 4, search from the main screen behind the licence check against the server
 * stand-in: the search box's suggestions, the result list, the main panel's quick searches and
 * the category selector.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class SearchScreenTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        StartHarness.server();
    }

    /**
     * MainActivity behind the check, tracking the phone's fix as RoadsideAssistanceTest has it,
     * with the map over the phone's area (where the map's camera is the search centre).
     */
    private static MainActivity main(StartHarness h) throws Exception {
        h.device(BehindTheCheck.LAT, BehindTheCheck.LON);
        BehindTheCheck.phoneWithGpsFix();
        h.call(() -> AppPlatform.getInstance().startTracking());
        MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
        h.run(3_000, () -> false, d -> { });
        BehindTheCheck.phoneWithGpsFix();
        MainActions.getInstance().getController().startTracking();
        h.run(1_000, () -> false, d -> { });
        BehindTheCheck.phoneWithGpsFix();
        MainActions.getInstance().getController().setCamera(new CameraParameters(new Coordinates(BehindTheCheck.LAT, BehindTheCheck.LON)));
        h.run(1_000, () -> false, d -> { });
        return main;
    }

    /** The shown texts of the tree's TextViews with the id, in order. */
    static List<String> texts(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    /** The suggestion list that the box shows after the user typed the text, once it lists the names. */
    private static ListView suggestions(StartHarness h, SuggestionBoxView box, String typed, String names) throws Exception {
        box.getQueryTextView().setText(typed);
        Field popupField = SuggestionBoxView.class.getDeclaredField("mSuggestionPopup");
        popupField.setAccessible(true);
        PopupWindow popup = (PopupWindow) popupField.get(box);
        ListView list = StartHarness.find(popup.getContentView(), ListView.class);
        h.runReal(10_000, () -> box.isSuggestionListShowing() && names.equals(texts(list, R.id.ltk_suk_line1, new ArrayList<>()).toString()));
        h.picture("suggestions", popup.getContentView());
        assertEquals(names, texts(list, R.id.ltk_suk_line1, new ArrayList<>()).toString());
        return list;
    }

    /**
     * Keys typed through the window while the suggestion list shows, which each close it (500 ms
     * of device time) as they ask for suggestions (held 500 ms of real time). On a device both run
     * on one clock and the close ends first: so here, the request held until it has ended.
     */
    private static void typeAsTheListCloses(MainActivity main, String keys) throws Exception {
        Method scheduler = Class.forName("com.evridor.search.singlesearch.SuggestionRequestScheduler").getDeclaredMethod("getInstance");
        scheduler.setAccessible(true);
        synchronized (scheduler.invoke(null)) {
            StartHarness.type(main.getWindow().getDecorView(), keys);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        }
    }

    /**
     * A new user (no search history) types a word that matches nothing and erases it: no list, no
     * crash. Two typed queries each list the stand-in's names for them, the second with the phone
     * turned to landscape, where the box takes the word typed on the keyboard, no empty strip of the
     * map's debug text beside it; a tapped suggestion searches its place and opens that place's
     * card over its one pin (none once Back leaves the search), the pin whole below the card in
     * both orientations, midway down the map that the card leaves, whose star makes it a favourite,
     * typed again one row; the box emptied shows the searches kept in the history, and a tap on the
     * line between two of them picks neither.
     */
    @Test
    public void typedQueriesListTheirSuggestionsAndATapOpensTheCard() throws Exception {
        try (StartHarness h = new StartHarness("search-suggestions")) {
            MainActivity main = main(h);
            SQLiteHelper.getInstance(main).getWritableDatabase().delete("UserSearchHistory", null, null);
            SuggestionBoxView box = main.findViewById(R.id.search_box);
            // a tap on the box, then the word typed on the keyboard, both through the window
            StartHarness.tap(main, box.getQueryTextView());
            StartHarness.type(main.getWindow().getDecorView(), "zebra");
            assertEquals("zebra", box.getQuery().toString());
            for (String typed : new String[] {"zebra", ""}) {
                box.getQueryTextView().setText(typed);
                h.run(2_000, () -> false, d -> { });
                assertFalse(typed, box.isSuggestionListShowing());
            }
            MapNavigationView c = MainActions.getInstance().getController();
            View card = main.findViewById(R.id.detail_container);
            for (String[] place : new String[][] {{"library", "Millbrook Public Library", "1001 Arapahoe Avenue", "40.0134,-105.2767"},
                    {"diner", "Blue Plate Diner", "210 Main Street", "40.0159,-105.2831"}}) {
                if (place[0].equals("diner")) { // in landscape: a tap on the box, then the word's keys, through the window
                    assertSame(main, h.turn("+land"));
                    StartHarness.frames(main, 500);
                    h.picture(main);
                    // beside the box the map shows no empty strip of its debug text
                    assertFalse(main.findViewById(com.evridor.mapkit3d.R.id.map_debug_view).isShown());
                    // the map's locate-me button stands clear of the box and its Menu button, at the left
                    // edge 8 dp under them (48 dp tall), and a tap at its centre reaches it: the map follows the device
                    MapView map = StartHarness.find(main.getMapFragment().getView(), MapView.class);
                    View locateMe = StartHarness.find(map, LocateMeButton.class);
                    Rect button = new Rect();
                    Rect boxRect = new Rect();
                    assertTrue(locateMe.getGlobalVisibleRect(button));
                    main.findViewById(R.id.search_box_container).getGlobalVisibleRect(boxRect);
                    assertEquals("the box at " + boxRect, new Rect(0, 64, 48, 112), button);
                    StartHarness.tap(main, locateMe);
                    h.run(1_000, () -> false, d -> { });
                    assertEquals(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING, map.getController().getGpsMode());
                    box.setQuery("", false);
                    StartHarness.tap(main, box.getQueryTextView());
                    typeAsTheListCloses(main, place[0]);
                    assertEquals(place[0], box.getQuery().toString());
                }
                ListView list = suggestions(h, box, place[0], "[" + place[1] + "]");
                // the user's tap on the row
                View row = list.getChildAt(0);
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
                h.runReal(10_000, () -> card.isShown() && texts(card, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).contains(place[1]));
                h.picture(main);
                assertTrue("no search for the tapped suggestion", c.hasSearchResults());
                assertEquals(place[1], box.getQuery().toString());
                assertEquals("[" + place[1] + "]", texts(card, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).toString());
                assertEquals("[" + place[2] + "]", texts(card, com.evridor.search.ui.R.id.ltk_suk_header_text1, new ArrayList<>()).toString());
                assertEquals(List.of(place[3]), pinsOnMap(main)); // its one pin, the last search's gone
                // the pin whole below the card, midway down the map that the card leaves, in portrait and in landscape
                assertEquals(place[0].equals("diner") ? "card to 313, pin at 365,361 of 411" : "card to 313, pin at 205,521 of 731",
                        cardAndPin(main, place[1], place[3]));
                StartHarness.tap(main, card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark)); // the star
                h.run(1_000, () -> false, d -> { });
                main.onBackPressed(); // the card closes, back to the search box
                h.run(1_000, () -> false, d -> { });
            }
            main.onBackPressed(); // the search is left: its pin goes
            h.run(1_000, () -> false, d -> { });
            assertEquals(List.of(), pinsOnMap(main));
            // a starred place's name, typed through the window, is one row (the app's favourite, not also the server's)
            box.getQueryTextView().setText("");
            StartHarness.tap(main, box.getQueryTextView());
            typeAsTheListCloses(main, "diner");
            suggestions(h, box, "diner", "[Blue Plate Diner]");
            ListView list = suggestions(h, box, "", "[Blue Plate Diner, Millbrook Public Library]");
            // a tap on the line between the two rows picks neither: the list stays open, the box empty
            View first = list.getChildAt(0);
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getBottom(), 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getBottom(), 0));
            h.run(1_000, () -> false, d -> { });
            assertTrue(box.isSuggestionListShowing());
            assertEquals("", box.getQuery().toString());
            // the user closes the list and clears the search
            box.dismissSuggestionList();
            c.onSearchCleared();
            h.run(1_000, () -> !box.isSuggestionListShowing(), d -> { });
        }
    }

    /**
     * Once the card with the name rests: where its shown box ends on the screen, the point of its
     * place's pin (the tip of its 16 px image, which stands whole below the card when the point
     * is 16 px or more lower) and the height of the map, which fills the window from its top.
     */
    static String cardAndPin(MainActivity main, String name, String place) {
        StartHarness.frames(main, 500);
        ArrayList<View> titles = new ArrayList<>();
        main.findViewById(R.id.detail_container).findViewsWithText(titles, name, View.FIND_VIEWS_WITH_TEXT);
        Rect box = new Rect();
        for (View title : titles) { // the title in the box's header module, on the page that shows
            if (title.getId() == com.evridor.search.ui.R.id.ltk_suk_header_title && title.getGlobalVisibleRect(new Rect())) {
                ((View) title.getParent().getParent().getParent()).getGlobalVisibleRect(box);
            }
        }
        MapView map = StartHarness.find(main.getMapFragment().getView(), MapView.class);
        String[] at = place.split(",");
        Point pin = map.getController().getProjection().toScreenLocation(new Coordinates(Double.parseDouble(at[0]), Double.parseDouble(at[1])));
        return "card to " + box.bottom + ", pin at " + pin.getX() + "," + pin.getY() + " of " + map.getHeight();
    }

    /** Whether the card shows the place's title on screen. */
    private static boolean cardShows(View card, String place) {
        ArrayList<View> found = new ArrayList<>();
        card.findViewsWithText(found, place, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(t -> t.getId() == com.evridor.search.ui.R.id.ltk_suk_header_title
                && t.isShown() && t.getGlobalVisibleRect(new Rect()));
    }

    /**
     * A submitted query lists its places with their distances, nearest first, under a title below
     * the search box; a row tapped through the window opens that place's card, and after Back the
     * list is there again and the next row opens its own card. The phone turned to landscape and
     * back keeps the one map with its camera after a drag, and the list with its List button and
     * pins; turned with a card open, it keeps the card, and Back goes to the list, where
     * a row's card opened in landscape shows its pin whole below it; then
     * the first row's pin shows its bubble at the first tap, the second row's pin its own in its
     * place, and the first's again, also after the second row's card and Back, and the second's and
     * first's on the map after the first's bubble's card and Back; more than a minute with the list,
     * and on the map, shows no bubble but the last card's, which stays over its pin with
     * the phone turned to landscape and back. Each place has one
     * pin while the list shows, and none after Back leaves the search; so has an address typed and
     * entered through the window, its card open (its pin whole below it, in portrait and, the last
     * round, in landscape), also after Back from a long press's card and from a
     * favourite marker's card; a long press's shown bubble (280 m from the phone, "500 feet away")
     * goes with its pin when an address or a search (its list) is typed and entered.
     */
    @Test
    public void submittedQueryShowsTheResultList() throws Exception {
        try (StartHarness h = new StartHarness("search-results")) {
            MainActivity main = main(h);
            ((SuggestionBoxView) main.findViewById(R.id.search_box)).setQuery("street", true);
            SearchListView list = StartHarness.find(main.findViewById(R.id.result_list_container), SearchListView.class);
            h.run(10_000, () -> list.isShown() && list.getChildCount() > 2, d -> { });
            h.picture(main);
            List<String> names = texts(list, R.id.ltk_suk_item_name, new ArrayList<>());
            assertEquals("[Harbor Coffee House, Orchard Street Theatre, Blue Plate Diner]", names.subList(0, 3).toString());
            assertTrue(texts(list, R.id.ltk_suk_item_distance, new ArrayList<>()).get(0).startsWith("0.4"));
            assertEquals(List.of("40.0159,-105.2831", "40.0176,-105.2797", "40.0182,-105.2762"), pinsOnMap(main)); // one a place
            MapView map = StartHarness.find(main.getMapFragment().getView(), MapView.class);
            MapBrowsingTest.drag(main, map, new Point(map.getWidth() / 2, map.getHeight() - 150), 60, 40); // below the list
            CameraParameters dragged = map.getController().getCameraPosition();
            String shown = listAndPins(h, main);
            for (String turn : new String[] {"+land", "+port"}) {
                MainActivity now = (MainActivity) h.turn(turn);
                h.run(1_000, () -> false, d -> { });
                assertEquals(1, now.getFragmentManager().getFragments().stream().filter(f -> f instanceof MapFragment).count());
                CameraParameters camera = StartHarness.find(now.getMapFragment().getView(), MapView.class).getController().getCameraPosition();
                assertEquals(dragged.getPosition().getLatitude(), camera.getPosition().getLatitude(), 1e-9);
                assertEquals(dragged.getPosition().getLongitude(), camera.getPosition().getLongitude(), 1e-9);
                assertEquals(dragged.getZoomLevel(), camera.getZoomLevel(), 1e-6);
                assertTrue(turn, now.findViewById(turn.equals("+land") ? R.id.result_list_btn_landscape : R.id.result_list_btn).isShown());
                assertEquals(turn, shown, listAndPins(h, now));
            }
            View card = main.findViewById(R.id.detail_container);
            Rect title = new Rect();
            Rect box = new Rect();
            for (String place : new String[] {"Harbor Coffee House", "Orchard Street Theatre"}) {
                StartHarness.frames(main, 500);
                main.findViewById(R.id.header_title).getGlobalVisibleRect(title);
                main.findViewById(R.id.search_box_container).getGlobalVisibleRect(box);
                assertTrue("the list's title under the search box", list.isShown() && title.top >= box.bottom);
                ArrayList<View> found = new ArrayList<>();
                list.findViewsWithText(found, place, View.FIND_VIEWS_WITH_TEXT);
                StartHarness.tap(main, found.get(0)); // the row's name
                h.run(5_000, () -> card.isShown(), d -> { });
                StartHarness.frames(main, 300);
                h.picture(main);
                assertTrue(place + "'s card not on screen", cardShows(card, place));
                if (place.startsWith("Orchard")) { // opened in landscape: its pin whole below the card
                    assertEquals("card to 332, pin at 365,371 of 411", cardAndPin(main, place, "40.0176,-105.2797"));
                }
                // the phone turned with the card open (to landscape, then back): the card stays
                String turn = place.startsWith("Harbor") ? "+land" : "+port";
                MainActivity now = (MainActivity) h.turn(turn);
                h.run(1_000, () -> false, d -> { });
                assertTrue(place + "'s card not on screen after " + turn, cardShows(now.findViewById(R.id.detail_container), place));
                h.picture(now);
                now.onBackPressed(); // the card closes, back to the list
            }
            assertTrue("no list after the card", list.isShown());
            assertEquals(names, texts(list, R.id.ltk_suk_item_name, new ArrayList<>()));
            // the first row's pin, tapped once on the map, shows its bubble over the pin, and no other
            // stays; so does the second row's pin, then the first's again, also after the second row's
            // card and Back, then the second's and the first's on the map after the first's bubble's
            // card and Back; more than a minute (the map's refresh each minute) first, with the list
            // and on the map, shows no bubble but the last card's
            StartHarness.frames(main, 500);
            double[][] pins = {{40.0182, -105.2762}, {40.0176, -105.2797}, {40.0182, -105.2762}, {40.0182, -105.2762},
                    {40.0176, -105.2797}, {40.0182, -105.2762}};
            int[] rows = {0, 1, 0, 0, 1, 0};
            for (int i = 0; i < pins.length; i++) {
                if (i == 3) { // the second row's card, opened from the list, and Back
                    ArrayList<View> row = new ArrayList<>();
                    list.findViewsWithText(row, names.get(1), View.FIND_VIEWS_WITH_TEXT);
                    StartHarness.tap(main, row.get(0));
                    h.run(5_000, () -> card.isShown(), d -> { });
                    main.onBackPressed();
                    StartHarness.frames(main, 1_000);
                }
                if (i == 4) { // the first's bubble tapped: its card, and Back to the map
                    StartHarness.tap(main, StartHarness.find(map, BubbleView.class));
                    h.run(5_000, () -> card.isShown(), d -> { });
                    main.onBackPressed();
                    StartHarness.frames(main, 1_000);
                }
                if (i == 0 || i == 4) {
                    String last = "[" + names.get(i == 0 ? 1 : 0) + "]";
                    assertEquals(last, texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).toString());
                    h.run(61_000, () -> false, d -> { });
                    StartHarness.frames(main, 1_000);
                    assertEquals(last, texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).toString());
                }
                Coordinates at = new Coordinates(pins[i][0], pins[i][1]);
                Point pin = map.getController().getProjection().toScreenLocation(at);
                StartHarness.tap(main, map, pin.getX(), pin.getY());
                StartHarness.frames(main, 1_000);
                h.picture(main);
                assertEquals("[" + names.get(rows[i]) + "]", texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).toString());
                // its bottom centre 26 px above the pin's point: the selected pin image's bubble anchor, 5 dp down
                BubbleView bubble = StartHarness.find(map, BubbleView.class);
                pin = map.getController().getProjection().toScreenLocation(at);
                assertEquals(pin.getX(), bubble.getTranslationX() + bubble.getWidth() / 2f, 1);
                assertEquals(pin.getY() - 26, bubble.getTranslationY() + bubble.getHeight(), 1);
            }
            // the phone turned with the last bubble shown, the map given its new size: it stays over its pin
            Coordinates last = new Coordinates(pins[pins.length - 1][0], pins[pins.length - 1][1]);
            for (String turn : new String[] {"+land", "+port"}) {
                h.turn(turn);
                h.run(1_000, () -> false, d -> { });
                h.picture(main);
                BubbleView bubble = StartHarness.find(map, BubbleView.class);
                Point pin = map.getController().getProjection().toScreenLocation(last);
                assertEquals(turn, pin.getX(), bubble.getTranslationX() + bubble.getWidth() / 2f, 1);
                assertEquals(turn, pin.getY() - 26, bubble.getTranslationY() + bubble.getHeight(), 1);
            }
            main.onBackPressed(); // the search is left: its pins go
            StartHarness.frames(main, 1_000);
            assertEquals(List.of(), pinsOnMap(main));
            // an address typed through the window, then Enter: its place's card over its one pin, none once it is
            // left; so also after a long press's card, starred, and Back, and after the favourite marker's card that
            // the star made and Back; with a long press's bubble shown, no bubble is left, nor after Back
            SuggestionBoxView search = main.findViewById(R.id.search_box);
            Coordinates canyon = new Coordinates(40.0150, -105.2650);
            for (int round = 0; round < 5; round++) {
                if (round == 4) { // the last round in landscape
                    h.turn("+land");
                    h.run(1_000, () -> false, d -> { });
                }
                if (round >= 3) { // a long press's bubble shown, 280 m from the phone
                    BubbleView pressed = MapBrowsingTest.bubbleAt(h, main, new Coordinates(40.0170, -105.2725), 1_000, "8 Pearl Street");
                    assertEquals("500 feet away", ((TextView) pressed.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_text3)).getText().toString());
                }
                if (round == 1 || round == 2) {
                    MapBrowsingTest.cardAt(h, main, canyon, round == 1 ? 1_000 : 50, "45 Canyon Road");
                    if (round == 1) {
                        StartHarness.tap(main, card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
                        h.run(1_000, () -> false, d -> { });
                    }
                    main.onBackPressed();
                    StartHarness.frames(main, 1_000);
                }
                StartHarness.tap(main, search.getQueryTextView());
                for (int i = search.getQuery().length(); i > 0; i--) { // the search's word, left in the box, erased by its keys
                    main.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
                    main.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
                }
                assertEquals("", search.getQuery().toString());
                boolean street = round == 3; // its list
                StartHarness.type(main.getWindow().getDecorView(), street ? "street\n" : "1800 Broadway\n");
                h.run(5_000, () -> street ? list.isShown() : cardShows(card, "Millbrook Wireless Store"), d -> { });
                h.picture(main);
                if (!street) { // the address's pin whole below its own card (not the last card, rounds 1-2), in portrait, then in landscape
                    assertEquals(round < 4 ? "card to 313, pin at 205,521 of 731" : "card to 313, pin at 365,361 of 411",
                            cardAndPin(main, "Millbrook Wireless Store", "40.0205,-105.2786"));
                }
                assertEquals(street ? List.of("40.0159,-105.2831", "40.0176,-105.2797", "40.0182,-105.2762") : List.of("40.0205,-105.2786"), pinsOnMap(main));
                assertEquals(List.of(), texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>())); // no bubble
                if (!street) {
                    main.onBackPressed(); // the card closes
                    StartHarness.frames(main, 500);
                }
                main.onBackPressed(); // the search is left
                StartHarness.frames(main, 1_000);
                assertEquals(List.of(), pinsOnMap(main));
                assertEquals(List.of(), texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()));
            }
        }
    }

    /** The main panel's quick search item with the name, or null. */
    private static View quickSearch(View v, String name) {
        if (v.getTag() instanceof QuickSearch && name.equals(((QuickSearch) v.getTag()).getName())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = quickSearch(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The card list's names, once it shows more than one, and the map's pins (their cards' names) beside them. */
    static String listAndPins(StartHarness h, MainActivity main) throws Exception {
        SearchListView list = StartHarness.find(main.findViewById(R.id.result_list_container), SearchListView.class);
        h.runReal(10_000, () -> list.isShown() && texts(list, R.id.ltk_suk_item_name, new ArrayList<>()).size() > 1);
        h.picture(main);
        Field pins = MainActions.getInstance().getController().getClass().getDeclaredField("bubbleViews");
        pins.setAccessible(true);
        List<String> pinned = new ArrayList<>();
        for (Object card : ((java.util.Map<?, ?>) pins.get(MainActions.getInstance().getController())).keySet()) {
            pinned.add(((com.evridor.search.ui.model.Card) card).getName());
        }
        pinned.sort(null);
        return texts(list, R.id.ltk_suk_item_name, new ArrayList<>()) + " pins " + pinned;
    }

    /** The places of the pins that the map's stand-in holds (its controller's pins), sorted. */
    static List<String> pinsOnMap(MainActivity main) throws Exception {
        MapController map = StartHarness.find(main.getMapFragment().getView(), MapView.class).getController();
        Field pins = MapController.class.getDeclaredField("nativeMapController");
        pins.setAccessible(true);
        List<String> at = new ArrayList<>();
        for (Object pin : ((NativeMapController) pins.get(map)).getPinSet()) {
            at.add(((Pin) pin).getPosition().getLatitude() + "," + ((Pin) pin).getPosition().getLongitude());
        }
        at.sort(null);
        return at;
    }

    /**
     * Explore, then the quick search with the name, both tapped through the window, the item shown
     * whole first; the phone's next fix gives its answer.
     */
    static void quickSearch(StartHarness h, MainActivity main, String name) throws Exception {
        StartHarness.frames(main, 1_000); // the panel, closed by the last quick search, slides shut as it is drawn
        StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
        StartHarness.frames(main, 1_000);
        View item = quickSearch(main.getWindow().getDecorView(), name);
        h.picture(main);
        Rect shown = new Rect();
        assertTrue(name + " not on screen", item != null && item.getGlobalVisibleRect(shown) && shown.height() == item.getHeight());
        StartHarness.tap(main, item);
        h.run(500, () -> false, d -> { });
        BehindTheCheck.phoneWithGpsFix(); // the next fix
    }

    /**
     * The main panel's Gas Stations, shown whole and tapped through the window once Explore is
     * tapped, lists the fuel stations with their prices; in the same run, Explore and Gas Stations
     * tapped again while the Movies list shows list them again, and after Back clears the list; a
     * station's row opens its card, which leaves the station's pin on the map below it; its pin's
     * bubble's card and Back keep both stations' pins and the bubble, and so do the other station's; the
     * next Back leaves the search.
     */
    @Test
    public void gasStationsQuickSearchListsStationsWithPrices() throws Exception {
        try (StartHarness h = new StartHarness("search-quick")) {
            MainActivity main = main(h);
            quickSearch(h, main, "Gas Stations");
            String stations = "[Millbrook Fuel Stop, Baseline Gas & Go] pins [Baseline Gas & Go, Millbrook Fuel Stop]";
            assertEquals(stations, listAndPins(h, main));
            SearchListView list = StartHarness.find(main.findViewById(R.id.result_list_container), SearchListView.class);
            assertEquals("[$3.29 / $3.89, $3.19 / $3.79]", texts(list, R.id.ltk_suk_txt_price, new ArrayList<>()).toString());
            assertTrue("no movie list", moviesQuickSearch(h, main).getMovieListView().isShown());
            quickSearch(h, main, "Gas Stations"); // over the Movies list
            assertEquals(stations, listAndPins(h, main));
            main.onBackPressed(); // Back clears the list: Explore is there for the next quick search
            StartHarness.frames(main, 800);
            quickSearch(h, main, "Gas Stations");
            assertEquals(stations, listAndPins(h, main));
            // a station's row opens its card, prices and all, above the station's pin (its 16 px image) on the map
            StartHarness.frames(main, 500);
            ArrayList<View> row = new ArrayList<>();
            StartHarness.find(main.findViewById(R.id.result_list_container), SearchListView.class)
                    .findViewsWithText(row, "Millbrook Fuel Stop", View.FIND_VIEWS_WITH_TEXT);
            StartHarness.tap(main, row.get(0));
            View card = main.findViewById(R.id.detail_container);
            h.runReal(10_000, () -> card.isShown() && texts(card, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).contains("Millbrook Fuel Stop"));
            StartHarness.frames(main, 500);
            Rect seen = new Rect();
            ((View) card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_module).getParent()).getGlobalVisibleRect(seen);
            MapView map = StartHarness.find(main.getMapFragment().getView(), MapView.class);
            Point pin = map.getController().getProjection().toScreenLocation(new Coordinates(40.0112, -105.2605));
            h.picture(main);
            assertTrue("the card covers its pin", seen.bottom <= pin.getY() - 16 && pin.getY() < map.getHeight());
            // Back to the list; each station's pin (the other one below the screen: the map dragged up to it), its
            // bubble, its card and Back: the stations' pins stay and its bubble shows again; the next Back leaves the
            // search and the app goes on
            StartHarness.back(main);
            StartHarness.frames(main, 1_000);
            for (Object[] station : new Object[][] {{new Coordinates(40.0112, -105.2605), "Millbrook Fuel Stop"},
                    {new Coordinates(40.0035, -105.252), "Baseline Gas & Go"}}) {
                pin = map.getController().getProjection().toScreenLocation((Coordinates) station[0]);
                if (pin.getY() >= map.getHeight()) {
                    MapBrowsingTest.drag(main, map, new Point(map.getWidth() - 30, map.getHeight() - 50), 300 - pin.getX(), 550 - pin.getY());
                    pin = map.getController().getProjection().toScreenLocation((Coordinates) station[0]);
                }
                StartHarness.tap(main, map, pin.getX(), pin.getY());
                StartHarness.frames(main, 1_000);
                StartHarness.tap(main, StartHarness.find(map, BubbleView.class));
                h.run(5_000, () -> card.isShown(), d -> { });
                StartHarness.back(main);
                StartHarness.frames(main, 1_000);
                assertEquals(List.of("40.0035,-105.252", "40.0112,-105.2605"), pinsOnMap(main));
                assertEquals(List.of(station[1]), texts(map, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()));
            }
            StartHarness.back(main);
            h.run(1_000, () -> false, d -> { });
            assertEquals(List.of(), pinsOnMap(main));
            assertFalse(main.isFinishing());
            MainActions.getInstance().getController().onSearchCleared();
        }
    }

    /** The showtimes that a card shows, one line a movie or theatre. */
    private static List<String> showtimes(View card) {
        List<String> lines = new ArrayList<>();
        for (String line : texts(card, com.evridor.search.ui.R.id.ltk_suk_show_times, new ArrayList<>())) {
            if (!line.trim().isEmpty()) {
                lines.add(line.replace('\u00a0', ' ').trim());
            }
        }
        return lines;
    }

    /** The count titles that follow the title on a card (a movie's theatres, a theatre's movies), or "". */
    private static String titlesAfter(View card, String title, int count) {
        List<String> titles = texts(card, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>());
        int at = titles.indexOf(title);
        return at < 0 || at + 1 + count > titles.size() ? "" : titles.subList(at + 1, at + 1 + count).toString();
    }

    /** The main panel's Movies quick search, once its movie list shows. */
    private static MovieTheaterListView moviesQuickSearch(StartHarness h, MainActivity main) throws Exception {
        View results = main.findViewById(R.id.result_list_container);
        quickSearch(h, main, "Movies");
        h.runReal(10_000, () -> texts(results, R.id.ltk_suk_item_name, new ArrayList<>()).size() > 1);
        h.picture(main);
        h.run(1_000, () -> false, d -> { }); // the user reads the list
        return StartHarness.find(results, MovieTheaterListView.class);
    }

    /**
     * The main panel's Movies lists the movies now showing at the theatres around the phone (not
     * the one that opens later), most popular first; a tapped movie's card lists the theatres that
     * show it, each with its showtimes. The quick searches leave no progress dialog showing. The
     * Theaters tab lists those theatres; a tapped one's card lists its movies with their showtimes.
     */
    @Test
    public void moviesQuickSearchListsMoviesAndTheirTheatres() throws Exception {
        try (StartHarness h = new StartHarness("search-movies")) {
            MainActivity main = main(h);
            View card = main.findViewById(R.id.detail_container);
            for (String[] movie : new String[][] {{"The Lighthouse Keeper", "[Orchard Street Theatre, Mesa Cinema 8]"},
                    {"Canyon Run", "[Mesa Cinema 8]"}}) {
                ListView movies = moviesQuickSearch(h, main).getMovieListView();
                assertEquals("[The Lighthouse Keeper, Canyon Run]", texts(movies, R.id.ltk_suk_item_name, new ArrayList<>()).toString());
                int row = movie[0].equals("Canyon Run") ? 1 : 0;
                movies.performItemClick(movies.getChildAt(row), row, movies.getItemIdAtPosition(row));
                // the movie's page of the card: the movie, then the theatres that show it
                int count = movie[1].split(",").length;
                h.run(10_000, () -> card.isShown() && movie[1].equals(titlesAfter(card, movie[0], count)), d -> { });
                h.picture(main);
                assertEquals(movie[1], titlesAfter(card, movie[0], count));
                assertTrue(showtimes(card).contains("1:30pm  4:00pm  6:45pm  9:15pm")); // at Mesa Cinema 8
                main.onBackPressed();
                h.run(1_000, () -> false, d -> { });
            }
            assertTrue("a progress dialog stays", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            MovieTheaterListView lists = moviesQuickSearch(h, main);
            main.findViewById(R.id.ltk_suk_btn_theater).performClick();
            h.run(10_000, () -> lists.getTheaterListView().getChildCount() > 1, d -> { });
            h.picture(main);
            h.run(1_000, () -> false, d -> { }); // the user reads the list
            ListView theatres = lists.getTheaterListView();
            assertEquals("[Orchard Street Theatre, Mesa Cinema 8]", texts(theatres, R.id.ltk_suk_item_name, new ArrayList<>()).toString());
            // the user's tap on Mesa Cinema 8
            View row = theatres.getChildAt(1);
            long t = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
            h.run(10_000, () -> card.isShown() && showtimes(card).size() == 2, d -> { });
            h.picture(main);
            assertEquals("[The Lighthouse Keeper, Canyon Run]", titlesAfter(card, "Mesa Cinema 8", 2));
            assertEquals("[1:30pm  4:00pm  6:45pm  9:15pm, 1:30pm  4:00pm  6:45pm  9:15pm]", showtimes(card).toString());
            MainActions.getInstance().getController().onSearchCleared();
        }
    }

    /**
     * The main panel's add button opens the category selector, which lists the stand-in's category
     * lists and their categories; a category chosen there, and one chosen on the category search
     * (its search box, where keys typed through the window list the matching categories), are quick searches of the
     * main panel: the first lists its two places, the second one's place is found near the phone.
     * Explore reads its guide once, until Add is first tapped.
     */
    @Test
    public void addButtonOpensTheCategorySelectorAndItsSearch() throws Exception {
        try (StartHarness h = new StartHarness("search-category-search")) {
            MainActivity main = main(h);
            View root = main.getWindow().getDecorView();
            StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
            StartHarness.frames(main, 1_000);
            ArrayList<View> guide = new ArrayList<>(); // Explore's guide, which reads until Add is first tapped
            root.findViewsWithText(guide, main.getString(com.evridor.search.ui.R.string.ltk_suk_explore_panel_default_text), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, guide.stream().filter(View::isShown).count());
            // frames at a display's pace: the selector's items set their width on every layout
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            Field add = ExploreView.class.getDeclaredField("mAddButton");
            add.setAccessible(true);
            StartHarness.tap(main, (View) add.get(StartHarness.find(root, ExploreView.class)));
            h.run(5_000, () -> !texts(root, com.evridor.search.ui.R.id.ltk_suk_category_name, new ArrayList<>()).isEmpty(), d -> { });
            h.run(1_000, () -> false, d -> { });
            h.picture(main);
            assertEquals("[Essentials, Food & More, Things to Do, Shopping]",
                    texts(root, com.evridor.search.ui.R.id.ltk_suk_category_name, new ArrayList<>()).toString());
            assertTrue(texts(root, com.evridor.search.ui.R.id.ltk_suk_interest_name, new ArrayList<>()).containsAll(
                    Arrays.asList("Gas Stations", "Coffee Shops", "Movie Theaters", "Wireless Stores")));
            ArrayList<View> parks = new ArrayList<>();
            root.findViewsWithText(parks, "Parks", View.FIND_VIEWS_WITH_TEXT);
            ((View) parks.get(0).getParent()).performClick(); // a category of the list
            StartHarness.tap(main, root.findViewById(com.evridor.search.ui.R.id.ltk_suk_search_box_view));
            h.run(1_000, () -> false, d -> { });
            CategorySearchView search = StartHarness.find(root, CategorySearchView.class);
            SuggestionBoxView box = search.getSuggestionBoxView();
            StartHarness.tap(main, box.getQueryTextView());
            for (String typed : new String[] {"zebra", "coffee"}) { // keys; no category holds the first
                box.setQuery("", false);
                StartHarness.type(root, typed);
                assertEquals(typed, box.getQuery().toString());
                if (typed.equals("zebra")) {
                    h.run(2_000, () -> false, d -> { });
                    assertTrue(texts(search, com.evridor.search.ui.R.id.ltk_suk_interest_name, new ArrayList<>()).isEmpty());
                }
            }
            h.run(5_000, () -> !texts(search, com.evridor.search.ui.R.id.ltk_suk_interest_name, new ArrayList<>()).isEmpty(), d -> { });
            h.run(1_500, () -> false, d -> { });
            h.picture(main);
            assertEquals("[Coffee Shops]", texts(search, com.evridor.search.ui.R.id.ltk_suk_interest_name, new ArrayList<>()).toString());
            // the chosen category (its row below the box) is a quick search of the main panel, which searches it near the phone
            View row = StartHarness.find(search, ListView.class).getChildAt(0);
            Rect rowSeen = new Rect();
            Rect boxSeen = new Rect();
            assertTrue(row.getGlobalVisibleRect(rowSeen) && box.getGlobalVisibleRect(boxSeen) && rowSeen.top >= boxSeen.bottom);
            StartHarness.tap(main, row);
            h.run(2_000, () -> false, d -> { });
            h.picture(main);
            assertFalse("the category search stays open", search.isShown());
            assertTrue(guide.stream().noneMatch(View::isShown)); // gone once Add was tapped
            quickSearch(h, main, "Parks");
            assertEquals("[Riverside Park, Creekside Meadow] pins [Creekside Meadow, Riverside Park]", listAndPins(h, main));
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            quickSearch(h, main, "Coffee Shops");
            View card = main.findViewById(R.id.detail_container);
            h.run(10_000, () -> card.isShown() && !texts(card, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).isEmpty(), d -> { });
            h.picture(main);
            assertEquals("[Harbor Coffee House]", texts(card, com.evridor.search.ui.R.id.ltk_suk_header_title, new ArrayList<>()).toString());
            MainActions.getInstance().getController().onSearchCleared();
        }
    }
}

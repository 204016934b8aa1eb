package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import analytics.ItemListener2;
import analytics.PlaceManager;
import analytics.PlaceSearchTask;
import analytics.SyncStatusItem;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.SearchRegion;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapView;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5, the place card, in MainActivity behind the licence check: a search through the app's
 * controller against the server stand-in, whose single result opens its card, then the
 * card's own rows and icons pressed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class PlaceDetailTest {

    @BeforeClass
    public static void serverUp() throws Exception {
        StartHarness.server();
    }

    /** The value of the card's row titled with the string, whose click the card handles. */
    private static TextView row(View v, String title) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            View t = g.findViewById(com.evridor.search.ui.R.id.ltk_suk_det_title);
            if (t != null && title.equalsIgnoreCase(((TextView) t).getText().toString())) {
                return (TextView) g.findViewById(com.evridor.search.ui.R.id.ltk_suk_det_value);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = row(g.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Searches as the app's controller runs it; the single result opens its card. */
    static View openCard(StartHarness h, MainActivity main, String keyword, String name) throws Exception {
        MapNavigationView c = MainActions.getInstance().getController();
        Card[][] found = new Card[1][];
        SingleSearchParams params = new SingleSearchParams(new SearchCallback(c.getSearchListener()) {
            @Override
            public void onSearchResult(SearchResult r) {
                found[0] = r.getCards();
                super.onSearchResult(r);
            }
        }, new SearchRegion(BehindTheCheck.LAT, BehindTheCheck.LON));
        params.setKeyword(keyword);
        SearchHelper.searchCards(c.getContext(), c.getLocationProvider(), params);
        h.run(10_000, () -> found[0] != null && c.hasSearchResults(), d -> { });
        assertEquals(name, found[0][0].getName());
        // a single result opens its card (a longer list's row opens it through ResultListFragment.showCardDetail)
        h.run(2_000, () -> false, d -> { });
        return main.findViewById(R.id.detail_container);
    }

    private static MainActivity mainBehindTheCheck(StartHarness h) throws Exception {
        h.device(BehindTheCheck.LAT, BehindTheCheck.LON);
        h.call(() -> AppPlatform.getInstance().startTracking());
        MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
        h.run(3_000, () -> false, d -> { });
        return main;
    }

    /**
     * The diner's card: its phone row dials the place's number, its web row opens the site in the
     * app's web dialog.
     */
    @Test
    public void placeCardDialsAndBrowsesTheOpenedResult() throws Exception {
        try (StartHarness h = new StartHarness("detail")) {
            MainActivity main = mainBehindTheCheck(h);
            View card = openCard(h, main, "diner", "Blue Plate Diner");
            h.picture(main);

            row(card, main.getString(com.evridor.search.ui.R.string.ltk_suk_phone_caps)).performClick();
            Intent dial = shadowOf(StartHarness.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel", dial.getScheme());
            assertEquals("(303) 555-0140", dial.getData().getSchemeSpecificPart());

            row(card, main.getString(com.evridor.search.ui.R.string.ltk_suk_website_caps)).performClick();
            h.run(1_000, () -> false, d -> { });
            Dialog web = ShadowDialog.getLatestDialog();
            assertTrue(web.isShowing());
            assertEquals("http://www.blueplatediner.example/",
                    shadowOf(StartHarness.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
            web.dismiss();

            // the card's menu (more) reads whole, each item on one line
            card.findViewById(com.evridor.search.ui.R.id.ltk_suk_actions3).performClick();
            h.run(500, () -> false, d -> { });
            android.widget.PopupWindow more = shadowOf(StartHarness.app()).getLatestPopupWindow();
            h.picture("menu", more.getContentView());
            ViewGroup items = more.getContentView().findViewById(R.id.menu_container);
            assertEquals(2, items.getChildCount());
            for (int i = 0; i < items.getChildCount(); i++) {
                assertEquals(1, ((TextView) items.getChildAt(i)).getLineCount());
            }
            more.dismiss();

            // Back closes the card first; the main screen stays
            assertTrue(card.isShown());
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            assertFalse(card.isShown());
            assertFalse(main.isFinishing());
            // the next presses clear the results from the map, then leave the app
            assertThrows(StartHarness.AppExit.class, () -> {
                for (int i = 0; i < 3; i++) {
                    main.onBackPressed();
                }
            });
        }
    }

    /** An app installed on the phone whose activity takes plain text (ACTION_SEND). */
    private static void takesPlainText(MainActivity main, String packageName, String activity, String label) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.name = activity;
        app.activityInfo.packageName = packageName;
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = packageName;
        app.nonLocalizedLabel = label;
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
    }

    /**
     * The card's share icon on two places: the chooser of the apps that take plain text, and
     * Messaging sent each place's own text. The card shows the street once and the distance in
     * words; a second press while the chooser shows opens no second one.
     */
    @Test
    public void shareIconSendsEachPlaceToMessaging() throws Exception {
        try (StartHarness h = new StartHarness("share")) {
            MainActivity main = mainBehindTheCheck(h);
            takesPlainText(main, "com.android.mms", "com.android.mms.ui.ComposeMessageActivity", "Messaging");
            for (String[] place : new String[][] {{"diner", "Blue Plate Diner", "210 Main Street"},
                    {"coffee", "Harbor Coffee House", "8 Pearl Street"}}) {
                View card = openCard(h, main, place[0], place[1]);
                assertEquals(place[2], ((TextView) card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_text1)).getText().toString());
                card.findViewById(com.evridor.search.ui.R.id.ltk_suk_actions1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
                card.findViewById(com.evridor.search.ui.R.id.ltk_suk_actions1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertSame(chooser, ShadowDialog.getLatestDialog());
                h.picture("share", chooser.getWindow().getDecorView());
                shadowOf(chooser).clickOnItem(0);
                shadowOf(Looper.getMainLooper()).idle();
                Intent sent = shadowOf(StartHarness.app()).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                assertEquals("com.android.mms", sent.getComponent().getPackageName());
                String body = sent.getStringExtra("sms_body");
                assertTrue(body, body.startsWith(place[1] + ", " + place[2] + ","));
                assertTrue(body, body.endsWith("Sent via VZ Navigator"));
            }
            MainActions.getInstance().getController().onSearchCleared();
        }
    }

    /**
     * Facebook picked in the card's share chooser, then the screen made anew (night mode, a change
     * that MainActivity does not handle): the framework makes the share's fragment anew and the
     * screen goes on.
     */
    @Test
    public void facebookShareOutlivesItsScreenMadeAnew() throws Exception {
        try (StartHarness h = new StartHarness("share-facebook")) {
            MainActivity main = mainBehindTheCheck(h);
            takesPlainText(main, "com.facebook.katana", "com.facebook.katana.ShareLinkActivity", "Facebook");
            View card = openCard(h, main, "diner", "Blue Plate Diner");
            card.findViewById(com.evridor.search.ui.R.id.ltk_suk_actions1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getFragmentManager().findFragmentByTag("com_evridor_share_fb_fragment") != null);
            Activity again = h.turn("+night");
            h.run(2_000, () -> false, d -> { });
            h.picture(again);
            assertTrue(again != main && !again.isFinishing());
            assertTrue(again.getFragmentManager().findFragmentByTag("com_evridor_share_fb_fragment") != null);
            MainActions.getInstance().getController().onSearchCleared();
        }
    }

    static final String MARKER = "marker", NO_MARKER = "no marker";

    /**
     * Whether the map's renderer draws a favourite's marker at the place, the map looked at there
     * and put back: its purple square's edge, 4 px right of the place, clear of a pin's smaller dot.
     */
    private static String marker(MainActivity main, double lat, double lon) {
        MapController map = StartHarness.find(main.getMapFragment().getView(), MapView.class).getController();
        CameraParameters was = map.getCameraPosition();
        Coordinates place = new Coordinates(lat, lon);
        map.moveTo(new CameraParameters(place, 15, 90, 0));
        Point p = map.getProjection().toScreenLocation(place);
        int colour = MapBrowsingTest.pixel(map, p.getX() + 4, p.getY());
        map.moveTo(was);
        return colour == Color.rgb(150, 60, 200) ? MARKER : NO_MARKER;
    }

    /** The texts of the text views on screen under v, in order. */
    private static List<String> shownTexts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shownTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The first text view on screen under v that holds t, or null. */
    private static View text(View v, String t) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    /** The route line of the favourite's row on the open Favorites page. */
    static TextView routeLine(MainPanelView panel, String name) {
        View row = text(panel.getFavoritesWidget(), name);
        while (row.findViewById(com.evridor.search.ui.R.id.ltk_suk_super_fav_info) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(com.evridor.search.ui.R.id.ltk_suk_super_fav_info);
    }

    /** Whether the view of the Favorites page is on screen with no later page of the panel over it. */
    private static boolean uncovered(MainPanelView panel, View v) {
        Rect r = new Rect(), page = new Rect();
        boolean shown = v.getGlobalVisibleRect(r);
        for (int i = 1; i < panel.getChildCount(); i++) {
            shown &= !(panel.getChildAt(i).getGlobalVisibleRect(page) && Rect.intersects(page, r));
        }
        return shown;
    }

    /** The card's menu (more), opened through the window: its items, which the popup shows. */
    private static ListView menu(StartHarness h, MainActivity main, View card) throws Exception {
        StartHarness.tap(main, card.findViewById(com.evridor.search.ui.R.id.ltk_suk_actions3));
        h.run(500, () -> false, d -> { });
        return shadowOf(StartHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_container);
    }

    /** The favourites' generation that the server reports to the app's own status request. */
    private static long favoritesGeneration(StartHarness h) throws Exception {
        long[] generation = {-1};
        new PlaceSearchTask(new String[] {"favorites"}, new ItemListener2() {
            @Override
            public void onItemsReceived(SyncStatusItem[] items) {
                generation[0] = items[0].getTimestamp();
            }

            @Override
            public void log(int level, String message) {
            }
        }).execute(NavigationApp.getInstance().getContext());
        h.run(5_000, () -> generation[0] >= 0, d -> { });
        return generation[0];
    }

    /** The stored favourites that the server gave an id (an unsynced one keeps its row id), or all. */
    private static List<Place> favorites(StartHarness h, boolean synced) throws Exception {
        List<Place> found = new ArrayList<>();
        boolean[] read = {false};
        PlaceManager.getInstance().getFavoritePlaces(FavoritePlace.Type.NORMAL, (places, error) -> {
            for (Object p : places) {
                if (!synced || ((Place) p).getId() != ((Place) p).getRowId()) {
                    found.add((Place) p);
                }
            }
            read[0] = true;
        });
        h.run(30_000, () -> read[0], d -> { }); // the read waits behind a sync in flight
        return found;
    }

    static List<String> syncedFavorites(StartHarness h) throws Exception {
        List<String> names = new ArrayList<>();
        for (Place p : favorites(h, true)) {
            names.add(p.getName());
        }
        return names;
    }

    /**
     * A new user's empty Favorites and Recents pages read their sentences. The star on two cards:
     * both favourites reach the server once, which gives each an id and moves the favourites'
     * generation on by one; one un-starred and, after that sync, starred again is there within a minute. A star pressed by mistake on a third card and pressed again
     * leaves that place out. A searched place's card offers no Edit favorite. Explore shows the
     * main panel's three pages each at its place; Favorites lists both, the collapsed Recents
     * header above the collapsed Explore one; Recents lists the searched places, its rows dark on
     * white as the Favorites rows; the coffee house tapped in Favorites opens its card,
     * whose menu's Edit favorite opens the edit screen with its name, renamed there; after the card
     * and Back, which takes the card's pin along, one tap on Explore opens the panel, where the renamed row
     * keeps its route line; after the screen was paused and resumed, its marker's bubble shows over its one
     * pin, and that card offers no Edit favorite. Read back
     * from the server, both keep their addresses, the coffee house its new name. The starred places
     * show their markers on the map; the diner un-starred at the end loses its marker.
     */
    @Test
    public void starOnTwoCardsSyncsBothFavourites() throws Exception {
        try (StartHarness h = new StartHarness("favourites")) {
            MainActivity main = mainBehindTheCheck(h);
            // a new user's Explore: the empty Favorites and Recents pages each read their sentences
            StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
            StartHarness.frames(main, 1_000);
            MainPanelView panel = StartHarness.find(main.getWindow().getDecorView(), MainPanelView.class);
            for (int page = 0; page < 2; page++) {
                StartHarness.tap(main, ((ViewGroup) panel.getChildAt(page)).getChildAt(0));
                StartHarness.frames(main, 1_000);
                h.picture(main);
                assertEquals(page == 0 ? Arrays.asList(main.getString(R.string.ltk_suk_favorites_panel_default_text),
                        main.getString(R.string.ltk_suk_favorites_panel_default_text_sec))
                        : Arrays.asList(main.getString(R.string.ltk_suk_recents_panel_default_text)),
                        shownTexts(page == 0 ? panel.getFavoritesWidget() : panel.getRecentsWidget(), new ArrayList<>()));
            }
            StartHarness.tap(main, ((ViewGroup) panel.getChildAt(2)).getChildAt(0)); // Explore's page again, where the panel opens
            main.onBackPressed();
            StartHarness.frames(main, 1_000);
            long before = favoritesGeneration(h);
            for (String[] place : new String[][] {{"diner", "Blue Plate Diner"}, {"library", "Millbrook Public Library"},
                    {"coffee", "Harbor Coffee House"}}) {
                View star = openCard(h, main, place[0], place[1]).findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark);
                star.performClick();
                h.run(1_000, () -> false, d -> { });
                if (place[0].equals("library")) {
                    star.performClick();
                    h.run(1_000, () -> false, d -> { });
                }
            }
            h.picture(main);
            // the two starred places show their favourites' markers on the map, the library none
            assertEquals(Arrays.asList(MARKER, MARKER, NO_MARKER), Arrays.asList(marker(main, 40.0159, -105.2831),
                    marker(main, 40.0182, -105.2762), marker(main, 40.0134, -105.2767)));
            for (int i = 0; i < 60 && syncedFavorites(h).size() < 2; i++) {
                h.run(2_000, () -> false, d -> { });
            }
            assertEquals(Arrays.asList("Harbor Coffee House", "Blue Plate Diner"), syncedFavorites(h));
            long starred = favoritesGeneration(h);
            assertEquals(before + 1, starred); // the syncs asked together at the stars sent them once
            View card = main.findViewById(R.id.detail_container);
            // the coffee house un-starred on its card and, once the server's copy has lost it (a sync is
            // asked 50 s after a change), starred again: the server's copy holds both within a minute
            View star = card.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark);
            StartHarness.tap(main, star);
            for (int i = 0; i < 30 && favoritesGeneration(h) == starred; i++) {
                h.run(2_000, () -> false, d -> { });
            }
            assertEquals(starred + 1, favoritesGeneration(h));
            StartHarness.tap(main, star);
            for (int i = 0; i < 30 && syncedFavorites(h).size() < 2; i++) {
                h.run(2_000, () -> false, d -> { });
            }
            assertEquals(Arrays.asList("Harbor Coffee House", "Blue Plate Diner"), syncedFavorites(h));
            assertEquals(starred + 2, starred = favoritesGeneration(h));
            assertEquals(2, menu(h, main, card).getChildCount());
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            StartHarness.back(main); // the search is left
            h.run(1_000, () -> false, d -> { });
            // Explore: each page's header on screen below the one before
            StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
            StartHarness.frames(main, 1_000);
            h.picture(main);
            assertTrue(panel.isShown());
            Rect[] headers = new Rect[3];
            for (int i = 0; i < 3; i++) {
                View header = ((ViewGroup) panel.getChildAt(i)).getChildAt(0);
                assertTrue(header.getGlobalVisibleRect(headers[i] = new Rect()) && headers[i].height() == header.getHeight());
                assertTrue(i == 0 || headers[i].top == headers[i - 1].bottom);
            }
            StartHarness.tap(main, ((ViewGroup) panel.getChildAt(0)).getChildAt(0));
            StartHarness.frames(main, 1_000);
            h.picture(main);
            // the Favorites page open: the collapsed Recents header stands whole above the collapsed Explore header
            View recentsHeader = ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
            Rect recents = new Rect(), explore = new Rect();
            assertTrue(recentsHeader.getGlobalVisibleRect(recents) && recents.height() == recentsHeader.getHeight());
            assertTrue(((ViewGroup) panel.getChildAt(2)).getChildAt(0).getGlobalVisibleRect(explore) && recents.bottom <= explore.top);
            // the Explore button lies under the open panel: a tap at its place reaches the collapsed Explore header
            StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
            StartHarness.frames(main, 1_000);
            assertTrue(((ViewGroup) panel.getChildAt(2)).getChildAt(0).getGlobalVisibleRect(explore) && explore.equals(headers[2]));
            // the Recents page: the searched places' rows read dark on the white page, as the Favorites rows do
            StartHarness.tap(main, recentsHeader);
            StartHarness.frames(main, 1_000);
            h.picture(main);
            assertEquals(Color.BLACK, ((TextView) text(panel.getRecentsWidget(), "Blue Plate Diner")).getCurrentTextColor());
            StartHarness.tap(main, ((ViewGroup) panel.getChildAt(0)).getChildAt(0));
            StartHarness.frames(main, 1_000);
            assertEquals(Color.BLACK, ((TextView) text(panel.getFavoritesWidget(), "Blue Plate Diner")).getCurrentTextColor());
            StartHarness.tap(main, text(panel.getFavoritesWidget(), "Harbor Coffee House"));
            StartHarness.frames(main, 1_000);
            assertTrue(card.isShown());
            assertFalse(panel.isShown()); // the card reads over the map, the panel closed under it
            h.picture(main);
            StartHarness.gpsFix(40.0182, -105.2762); // the phone's next fix, at the coffee house, answers the favourites' route requests
            h.run(3_000, () -> false, d -> { });
            ListView items = menu(h, main, card);
            h.picture("menu", items);
            assertEquals(main.getString(R.string.IDS_EDIT_FAVORITE), ((TextView) items.getChildAt(2)).getText().toString());
            StartHarness.tap(null, items.getChildAt(2));
            h.run(1_000, () -> false, d -> { });
            TextView name = h.top().findViewById(com.evridor.search.ui.R.id.ltk_suk_favorite_name);
            assertEquals("Harbor Coffee House", name.getText().toString());
            assertTrue(name.getHeight() > 0);
            name.setText("Harbor Coffee (work)");
            StartHarness.tap(h.top(), h.top().findViewById(com.evridor.search.ui.R.id.ltk_suk_btn_done));
            h.run(1_000, () -> false, d -> { });
            h.comeBack();
            main.onBackPressed();
            StartHarness.frames(main, 1_000); // the main panel's drawer slides shut as it is drawn
            assertEquals(List.of(), SearchScreenTest.pinsOnMap(main)); // the row's card took its pin along
            StartHarness.tap(main, main.findViewById(R.id.main_panel_btn)); // one tap on Explore opens the panel
            StartHarness.frames(main, 1_000);
            Rect favorites = new Rect();
            assertTrue(((ViewGroup) panel.getChildAt(0)).getChildAt(0).getGlobalVisibleRect(favorites) && favorites.equals(headers[0]));
            TextView route = routeLine(panel, "Harbor Coffee (work)");
            assertTrue(route.isShown());
            assertEquals("< 1 min via Pearl Street", route.getText().toString());
            // the phone turned: the open page stands at the middle of the shorter screen, its first row
            // shown; a tap on its header takes it full screen with both rows; turned back, both read their route lines
            h.turn("+land");
            StartHarness.frames(main, 1_000);
            assertEquals(LAND_FAVORITES_HEADER, shownRect(((ViewGroup) panel.getChildAt(0)).getChildAt(0)));
            assertTrue(uncovered(panel, text(panel.getFavoritesWidget(), "Blue Plate Diner")));
            StartHarness.tap(main, ((ViewGroup) panel.getChildAt(0)).getChildAt(0));
            StartHarness.frames(main, 1_000);
            h.picture(main);
            assertTrue(uncovered(panel, text(panel.getFavoritesWidget(), "Blue Plate Diner")));
            assertTrue(uncovered(panel, text(panel.getFavoritesWidget(), "Harbor Coffee (work)")));
            h.turn("+port");
            StartHarness.frames(main, 1_000);
            assertFalse(panel.getChildAt(1).getGlobalVisibleRect(new Rect())); // the page stays full screen
            assertTrue(uncovered(panel, routeLine(panel, "Harbor Coffee (work)")));
            assertEquals("< 1 min via Pearl Street", routeLine(panel, "Harbor Coffee (work)").getText().toString());
            assertTrue(uncovered(panel, routeLine(panel, "Blue Plate Diner")));
            assertEquals("1 min via Pearl Street", routeLine(panel, "Blue Plate Diner").getText().toString());
            main.onBackPressed();
            StartHarness.frames(main, 1_000);
            StartHarness.tap(main, main.getMapFragment().getView()); // the coffee house's marker: its bubble over its one pin
            h.run(2_000, () -> false, d -> { });
            assertEquals(List.of("40.0182,-105.2762"), SearchScreenTest.pinsOnMap(main));
            assertTrue(StartHarness.find(main.getMapFragment().getView(), com.evridor.search.ui.widget.bubble.BubbleView.class).isShown());
            StartHarness.tap(main, text(main.getWindow().getDecorView(), "8 Pearl Street"));
            StartHarness.frames(main, 1_000);
            assertTrue(card.isShown());
            assertEquals(2, menu(h, main, card).getChildCount());
            for (int i = 0; i < 40 && favoritesGeneration(h) <= starred; i++) { // the rename's delayed sync (-1: the status went unanswered)
                h.run(2_000, () -> false, d -> { });
            }
            // the same account on a fresh install (the app's master clear of the favourites and
            // their generation), then a sync: both come back from the server with their addresses
            PlaceManager.getInstance().queueMasterClearFavorites();
            PlaceManager.getInstance().queueSyncRequest();
            for (int i = 0; i < 15 && favorites(h, false).size() < 2; i++) {
                h.run(2_000, () -> false, d -> { });
            }
            List<Place> back = favorites(h, false);
            assertEquals(2, back.size());
            for (Place p : back) {
                String was = p.getName().equals("Harbor Coffee (work)") ? "Harbor Coffee House" : p.getName();
                navserver.Places.Place kept = navserver.Places.ALL.stream().filter(k -> k.name.equals(was)).findFirst().get();
                MapLocation at = p.getLocation();
                assertEquals(kept.street + ", " + kept.city + ", " + kept.state + " " + kept.postal,
                        at.getAddress() + " " + at.getStreet() + ", " + at.getCity() + ", " + at.getState() + " " + at.getPostalCode());
            }
            assertTrue(back.stream().anyMatch(p -> p.getName().equals("Harbor Coffee (work)")));
            // the diner, announced again at each sync, un-starred on its card: its marker goes
            StartHarness.tap(main, openCard(h, main, "diner", "Blue Plate Diner").findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
            h.run(1_000, () -> false, d -> { });
            assertEquals(NO_MARKER, marker(main, 40.0159, -105.2831));
            forgetPlaces(h);
        }
    }

    /**
     * The stand-in's account outlives a test in the JVM, where later tests' syncs would bring them
     * back: the results cleared, the favourites and the cards' recents are deleted in both.
     */
    private static void forgetPlaces(StartHarness h) throws Exception {
        MainActions.getInstance().getController().onSearchCleared();
        PlaceManager.getInstance().deleteAllFavoritePlaces(FavoritePlace.Type.NORMAL, error -> { });
        PlaceManager.getInstance().deleteAllRecentPlaces(error -> { });
        h.run(1_000, () -> false, d -> { });
        PlaceManager.getInstance().queueSyncRequest();
        h.run(5_000, () -> false, d -> { });
    }

    /** Where the Favorites header stands in landscape, at the middle of the shorter screen. */
    static final Rect LAND_FAVORITES_HEADER = new Rect(0, 253, 731, 293);

    private static Rect shownRect(View v) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) ? r : null;
    }

    /**
     * Two places starred on their cards in portrait, the phone turned before Explore's first tap:
     * the panel's headers stand where a panel opened in portrait and then turned has them;
     * the Favorites header opens its rows, the diner's row opens its card, whose Back takes its pin
     * along after a search typed and left with Back too.
     */
    @Test
    public void favoritesFirstOpenedInLandscapeOpenTheirCards() throws Exception {
        try (StartHarness h = new StartHarness("favourites-land")) {
            MainActivity main = mainBehindTheCheck(h);
            for (String[] place : new String[][] {{"diner", "Blue Plate Diner"}, {"coffee", "Harbor Coffee House"}}) {
                StartHarness.tap(main, openCard(h, main, place[0], place[1]).findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
                h.run(1_000, () -> false, d -> { });
            }
            main.onBackPressed();
            StartHarness.frames(main, 1_000);
            // a search typed through the window, its list left with Back: the box reads "Search" again
            StartHarness.tap(main, ((SuggestionBoxView) main.findViewById(R.id.search_box)).getQueryTextView());
            StartHarness.type(main.getWindow().getDecorView(), "street\n");
            BehindTheCheck.phoneWithGpsFix(); // the next fix
            h.run(5_000, () -> main.findViewById(R.id.result_list_container).isShown(), d -> { });
            StartHarness.back(main);
            StartHarness.frames(main, 1_000);
            h.turn("+land");
            StartHarness.frames(main, 1_000);
            StartHarness.tap(main, main.findViewById(R.id.main_panel_btn));
            StartHarness.frames(main, 1_000);
            h.picture(main);
            MainPanelView panel = StartHarness.find(main.getWindow().getDecorView(), MainPanelView.class);
            assertEquals(LAND_FAVORITES_HEADER, shownRect(((ViewGroup) panel.getChildAt(0)).getChildAt(0)));
            assertEquals(new Rect(0, 333, 731, 373), shownRect(((ViewGroup) panel.getChildAt(2)).getChildAt(0)));
            StartHarness.tap(main, ((ViewGroup) panel.getChildAt(0)).getChildAt(0));
            StartHarness.frames(main, 1_000);
            assertTrue(uncovered(panel, text(panel.getFavoritesWidget(), "Blue Plate Diner")));
            StartHarness.tap(main, text(panel.getFavoritesWidget(), "Blue Plate Diner"));
            StartHarness.frames(main, 1_000);
            assertEquals("Blue Plate Diner", ((TextView) main.findViewById(R.id.detail_container)
                    .findViewById(com.evridor.search.ui.R.id.ltk_suk_header_title)).getText().toString());
            assertFalse(panel.isShown());
            StartHarness.back(main);
            StartHarness.frames(main, 1_000);
            assertEquals(List.of(), SearchScreenTest.pinsOnMap(main)); // the row's card took its pin along
            forgetPlaces(h);
        }
    }
}

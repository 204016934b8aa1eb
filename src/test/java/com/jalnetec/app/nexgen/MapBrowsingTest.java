package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapView;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.internal.nbui.LocateMeButton;
import com.evridor.search.ui.widget.bubble.BubbleView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.views.MenuPanel;
import com.vznavigator.SCHI545.R;

import analytics.MapSource;
import analytics.MapTileKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Job 2, map browsing, in MainActivity opened behind the check: a drag pans the map under the
 * finger and ends following the device, a double tap and a pinch zoom in, two fingers turn and
 * tilt it, the map's locate-me button follows the device's fixes again, the layer items of the
 * side menu (traffic, Doppler, satellite) reach the map's renderer, and a long press drops a pin
 * with the address found there; that place starred shows its favourite's marker, which a tap opens,
 * and which the side menu's Favorites row hides and shows; its bubble goes with its pin when a
 * typed address's card opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = StartHarness.TargetSdk19LocationManager.class)
public class MapBrowsingTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A one-finger drag as the user gives it onto the map view, through the window: down 40 px left
     * of the point, past the pan's slop to the point, where the pan begins, then on by (dx, dy) in
     * steps.
     */
    static void drag(Activity a, View v, Point from, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        StartHarness.touch(a, v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getX() - 40, from.getY(), 0));
        for (int i = 0; i <= 10; i++) {
            StartHarness.touch(a, v, MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    from.getX() + dx * i / 10f, from.getY() + dy * i / 10f, 0));
        }
        StartHarness.touch(a, v, MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, from.getX() + dx, from.getY() + dy, 0));
        idle(1_000);
    }

    /** Two fingers on the map view through the window, at(i) giving their x0, y0, x1, y1 at step i of 20. */
    private static void fingers(Activity a, View v, IntFunction<float[]> at) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
        }
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second};
        for (int i = 0; i <= 22; i++) {
            float[] p = at.apply(Math.min(Math.max(i - 1, 0), 20));
            MotionEvent.PointerCoords[] xy = new MotionEvent.PointerCoords[2];
            for (int f = 0; f < 2; f++) {
                xy[f] = new MotionEvent.PointerCoords();
                xy[f].x = p[2 * f];
                xy[f].y = p[2 * f + 1];
            }
            int action = i < 2 ? actions[i] : i == 22 ? MotionEvent.ACTION_POINTER_UP | second : MotionEvent.ACTION_MOVE;
            StartHarness.touch(a, v, MotionEvent.obtain(t, t + 150 * i, action, 2, ids, xy, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        StartHarness.touch(a, v, MotionEvent.obtain(t, t + 3400, MotionEvent.ACTION_UP, at.apply(20)[0], at.apply(20)[1], 0));
        idle(1_000);
    }

    /** The colour at the centre of the map as its renderer draws it. */
    private static int centre(MapController map) {
        int[] colour = new int[1];
        map.snapshot(0, 0, 0, 0, b -> colour[0] = b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        return colour[0];
    }

    /** The colour at the point of the map as its renderer draws it. */
    static int pixel(MapController map, int x, int y) {
        int[] colour = new int[1];
        map.snapshot(0, 0, 0, 0, b -> colour[0] = b.getPixel(x, y));
        return colour[0];
    }

    /**
     * The bubble that a finger held on the map at the place for the time (a long press's pin, or a
     * tap on a favourite's marker) shows, through the window: the map moved a little south of the
     * place (less in landscape, where the place then stands below the search box), the one bubble
     * there with the title.
     */
    static BubbleView bubbleAt(StartHarness h, MainActivity main, Coordinates at, long hold, String title) throws Exception {
        MapView view = StartHarness.find(main.getMapFragment().getView(), MapView.class);
        double south = view.getHeight() > view.getWidth() ? 0.005 : 0.002;
        view.getController().moveTo(new CameraParameters(new Coordinates(at.getLatitude() - south, at.getLongitude()), 15, 90, 0));
        h.run(1_000, () -> false, d -> { });
        Point p = view.getController().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        StartHarness.touch(main, view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.getX(), p.getY(), 0));
        idle(hold);
        StartHarness.touch(main, view, MotionEvent.obtain(t, t + hold, MotionEvent.ACTION_UP, p.getX(), p.getY(), 0));
        h.run(5_000, () -> SearchScreenTest.texts(view, R.id.ltk_suk_header_title, new ArrayList<>()).contains(title), d -> { });
        assertEquals(List.of(title), SearchScreenTest.texts(view, R.id.ltk_suk_header_title, new ArrayList<>()));
        StartHarness.frames(main, 1_000); // the bubble drawn where it stands
        return StartHarness.find(view, BubbleView.class);
    }

    /** The card that the bubble of bubbleAt opens, tapped through the window. */
    static View cardAt(StartHarness h, MainActivity main, Coordinates at, long hold, String title) throws Exception {
        StartHarness.tap(main, bubbleAt(h, main, at, hold, title));
        View card = main.findViewById(R.id.detail_container);
        h.run(3_000, card::isShown, d -> { });
        assertEquals(title, ((TextView) card.findViewById(R.id.ltk_suk_header_title)).getText().toString());
        return card;
    }

    @Test
    public void aDragPansTheMapLocateMeFollowsTheDeviceTheMenuShowsLayersAndALongPressDropsAPin() throws Exception {
        try (StartHarness h = new StartHarness("map-browsing")) {
            h.device(StartAppTest.LAT, StartAppTest.LON);
            h.call(() -> AppPlatform.getInstance().startTracking());
            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            h.run(5_000, () -> false, d -> { });
            MapView view = StartHarness.find(main.getMapFragment().getView(), MapView.class);
            SurfaceView surface = StartHarness.find(view, SurfaceView.class);
            MapController map = view.getController();

            // A drag keeps the map point under the finger and ends following the device.
            Point start = new Point(surface.getWidth() / 2, surface.getHeight() / 2);
            Coordinates under = map.getProjection().fromScreenLocation(start);
            drag(main, view, start, 120, 80);
            Point now = map.getProjection().toScreenLocation(under);
            assertEquals(start.getX() + 120, now.getX(), 2);
            assertEquals(start.getY() + 80, now.getY(), 2);
            assertEquals(MapController.GPSMode.GPS_MODE_STAND_BY, map.getGpsMode());
            // A second finger put down mid-drag and lifted again leaves the map where the first dragged it.
            under = map.getProjection().fromScreenLocation(start);
            long t = SystemClock.uptimeMillis();
            MotionEvent.PointerCoords[] xy = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            xy[0].x = start.getX() + 120; xy[0].y = start.getY() + 80; xy[1].x = start.getX() - 100; xy[1].y = start.getY() + 80;
            StartHarness.touch(main, view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start.getX() - 40, start.getY(), 0));
            StartHarness.touch(main, view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, start.getX(), start.getY(), 0));
            StartHarness.touch(main, view, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, xy[0].x, xy[0].y, 0));
            int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int[] actions = {MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second};
            for (int i = 0; i < 3; i++) {
                StartHarness.touch(main, view, MotionEvent.obtain(t, t + 100 + 150 * i, actions[i], 2, new int[] {0, 1}, xy, 0, 1, 1, 0, 0, 0, 0));
            }
            StartHarness.touch(main, view, MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, xy[0].x, xy[0].y, 0));
            idle(1_000);
            now = map.getProjection().toScreenLocation(under);
            assertEquals(start.getX() + 120, now.getX(), 2);
            assertEquals(start.getY() + 80, now.getY(), 2);
            // A double tap zooms in one level.
            float zoom = map.getCameraPosition().getZoomLevel();
            t = SystemClock.uptimeMillis();
            for (int i = 0; i < 4; i++) {
                int action = i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
                StartHarness.touch(main, view, MotionEvent.obtain(t, t + 60 * i, action, start.getX(), start.getY(), 0));
            }
            idle(1_000);
            assertEquals(zoom + 1, map.getCameraPosition().getZoomLevel(), 0.01);
            // Two fingers: spread apart they zoom in, turned by -25 degrees they turn the map the
            // other way (less the turn before the rotation begins), dragged down they tilt it down.
            float cx = start.getX(), cy = start.getY();
            CameraParameters before = map.getCameraPosition();
            fingers(main, view, i -> new float[] {cx - 40 - 8 * i, cy, cx + 40 + 8 * i, cy});
            assertEquals(before.getZoomLevel() + 1.1, map.getCameraPosition().getZoomLevel(), 0.3);
            fingers(main, view, i -> {
                double a = Math.toRadians(60 - 25 * i / 20.0);
                return new float[] {cx - (float) (150 * Math.cos(a)), cy - (float) (150 * Math.sin(a)),
                        cx + (float) (150 * Math.cos(a)), cy + (float) (150 * Math.sin(a))};
            });
            // The rotation begins once the fingers have turned 7.5 degrees (six steps).
            CameraParameters turned = map.getCameraPosition();
            assertEquals(before.getHeadingAngle() + 25 - 7.5, turned.getHeadingAngle(), 0.1);
            assertEquals(before.getTiltAngle(), turned.getTiltAngle(), 0.1);
            // The tilt begins at the first step (10 px): the other 190 px of the view's height.
            fingers(main, view, i -> new float[] {cx - 60, cy + 10 * i, cx + 60, cy + 10 * i});
            CameraParameters tilted = map.getCameraPosition();
            assertEquals(turned.getTiltAngle() - 190f / surface.getHeight() * 90, tilted.getTiltAngle(), 0.1);
            assertEquals(turned.getHeadingAngle(), tilted.getHeadingAngle(), 0.1);

            // The map's own locate-me button puts the map back to following the device.
            LocateMeButton locateMe = StartHarness.find(view, LocateMeButton.class);
            assertTrue("no locate-me button on the map", locateMe.isShown());
            StartHarness.tap(main, locateMe);
            h.run(1_000, () -> false, d -> { });
            assertEquals(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING, map.getGpsMode());
            // It follows the device's fixes to two places, the app gliding from one fix to the next
            // (the device stands at each place for two fixes).
            for (double lat : new double[] {StartAppTest.LAT + 0.01, StartAppTest.LAT - 0.02}) {
                for (int i = 0; i < 2; i++) {
                    h.device(lat, StartAppTest.LON);
                    h.run(2_000, () -> false, d -> { });
                }
                assertEquals(lat, map.getCameraPosition().getPosition().getLatitude(), 1e-6);
                assertEquals(StartAppTest.LON, map.getCameraPosition().getPosition().getLongitude(), 1e-6);
            }

            // The side menu's traffic and Doppler items reach the map's renderer, as its picture
            // and the menu's check marks show; a second tap takes the layer off again.
            MenuPanel menu = StartHarness.find(main.getWindow().getDecorView(), MenuPanel.class);
            CheckBox traffic = menu.findViewById(R.id.cb_traffic);
            int plain = centre(map);
            StartHarness.menu(main, R.id.traffic);
            h.run(1_000, () -> false, d -> { });
            assertTrue(traffic.isChecked());
            assertTrue("no traffic on the map", Color.green(centre(map)) > Color.red(centre(map)) + 60);
            StartHarness.menu(main, R.id.doppler);
            StartHarness.menu(main, R.id.traffic);
            h.run(1_000, () -> false, d -> { });
            assertFalse(traffic.isChecked());
            assertTrue(((CheckBox) menu.findViewById(R.id.cb_doppler)).isChecked());
            int radar = centre(map);
            assertTrue("no weather radar on the map", Color.blue(radar) > Color.blue(plain) && Color.red(radar) < Color.red(plain));
            StartHarness.menu(main, R.id.satellite);
            h.run(1_000, () -> false, d -> { });
            assertTrue(((CheckBox) menu.findViewById(R.id.cb_satellite)).isChecked());
            assertTrue("no satellite layer on the map", Color.blue(centre(map)) < 100 && Color.red(centre(map)) < 100);
            h.picture(main);

            // A long press drops a pin whose bubble reads the address that the server finds there;
            // where it knows none, the user gets one error, and the pin goes with its bubble.
            List<CharSequence> errors = new ArrayList<>();
            // beside 1800 Broadway, then where the server knows no address (the map a little north)
            for (Coordinates at : new Coordinates[] {new Coordinates(40.0206, -105.2785), new Coordinates(41.4, -100.5)}) {
                map.moveTo(new CameraParameters(new Coordinates(at.getLatitude() + 0.01, at.getLongitude()), 15, 90, 0));
                Point p = map.getProjection().toScreenLocation(at);
                t = SystemClock.uptimeMillis();
                StartHarness.touch(main, view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.getX(), p.getY(), 0));
                idle(1_000);
                StartHarness.touch(main, view, MotionEvent.obtain(t, t + 1_000, MotionEvent.ACTION_UP, p.getX(), p.getY(), 0));
                h.run(5_000, () -> false, d -> {
                    errors.add(StartHarness.title(d));
                    ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                });
                if (errors.isEmpty()) {
                    BubbleView bubble = StartHarness.find(view, BubbleView.class);
                    assertEquals("1800 Broadway", ((TextView) bubble.findViewById(R.id.ltk_suk_header_title)).getText().toString());
                    // right after the press it stands above its pin, centred on it, the pin on the map
                    Point pin = map.getProjection().toScreenLocation(at);
                    assertEquals(pin.getX(), bubble.getTranslationX() + bubble.getWidth() / 2f, 1);
                    assertTrue("the bubble hides its pin", bubble.getTranslationY() + bubble.getHeight() <= pin.getY()
                            && pin.getY() < view.getHeight());
                    // dragged, the map takes the bubble along: it stays above its pin, 5 dp under the
                    // bubble anchor of the pin's 16 px image (0.05 of its height, the pin's tip at 0.93)
                    drag(main, view, new Point(pin.getX(), pin.getY() + 150), 60, 40);
                    pin = map.getProjection().toScreenLocation(at);
                    assertEquals(pin.getX(), bubble.getTranslationX() + bubble.getWidth() / 2f, 1);
                    assertEquals(pin.getY() - 0.88f * 16 + 5, bubble.getTranslationY() + bubble.getHeight(), 1);
                    // its card, the bubble tapped, keeps the one pin; the card's star makes it a favourite; Back closes the card
                    List<String> pins = SearchScreenTest.pinsOnMap(main);
                    assertEquals(1, pins.size());
                    StartHarness.tap(main, bubble);
                    h.run(3_000, () -> main.findViewById(R.id.detail_container).isShown(), d -> { });
                    assertEquals(pins, SearchScreenTest.pinsOnMap(main));
                    StartHarness.tap(main, main.findViewById(R.id.detail_container).findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
                    h.run(1_000, () -> false, d -> { });
                    main.onBackPressed();
                    h.run(1_000, () -> false, d -> { });
                }
            }
            assertEquals(List.of(main.getString(R.string.IDS_REQUEST_ERROR) + ": 2009"), errors);
            assertNull("a bubble is left without its pin", StartHarness.find(view, BubbleView.class));
            // The starred place shows its favourite's marker where it was pressed (a purple square,
            // no pin there); a tap on it opens its bubble over one pin, and a tap on the bubble its
            // card, which keeps that one pin. The side menu's Favorites row hides the markers, the
            // pin and its bubble, and shows the markers again.
            Coordinates broadway = new Coordinates(40.0206, -105.2785);
            map.moveTo(new CameraParameters(new Coordinates(broadway.getLatitude() - 0.005, broadway.getLongitude()), 15, 90, 0));
            h.run(1_000, () -> false, d -> { });
            h.picture(main);
            Point mark = map.getProjection().toScreenLocation(broadway);
            int favourite = Color.rgb(150, 60, 200), satellite = Color.rgb(70, 90, 50);
            assertEquals(favourite, pixel(map, mark.getX() + 4, mark.getY()));
            StartHarness.tap(main, view, mark.getX(), mark.getY());
            h.run(2_000, () -> false, d -> { });
            h.picture(main);
            BubbleView bubble = StartHarness.find(view, BubbleView.class);
            assertEquals("1800 Broadway", ((TextView) bubble.findViewById(R.id.ltk_suk_header_title)).getText().toString());
            List<String> pins = SearchScreenTest.pinsOnMap(main);
            assertEquals(1, pins.size());
            StartHarness.tap(main, bubble);
            h.run(2_000, () -> false, d -> { });
            h.picture(main);
            View card = main.findViewById(R.id.detail_container);
            assertTrue(card.isShown());
            assertEquals("1800 Broadway", ((TextView) card.findViewById(R.id.ltk_suk_header_title)).getText().toString());
            assertEquals(pins, SearchScreenTest.pinsOnMap(main));
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            assertEquals(pins, SearchScreenTest.pinsOnMap(main));
            mark = map.getProjection().toScreenLocation(broadway); // where the card moved the map
            assertEquals(favourite, pixel(map, mark.getX() + 4, mark.getY()));
            CheckBox favourites = menu.findViewById(R.id.cb_fav_layer);
            for (boolean shown : new boolean[] {false, true}) {
                StartHarness.menu(main, R.id.fav_layer);
                h.run(1_000, () -> false, d -> { });
                h.picture(main);
                assertEquals(shown, favourites.isChecked());
                assertEquals(shown ? favourite : satellite, pixel(map, mark.getX() + 4, mark.getY()));
                assertEquals(List.of(), SearchScreenTest.pinsOnMap(main));
                assertNull("a bubble is left without its marker", StartHarness.find(view, BubbleView.class));
            }
            // its bubble shown again, an address typed in the search box and entered opens its one
            // result's card: the marker's bubble goes with its pin, the card's pin alone on the map
            StartHarness.tap(main, view, mark.getX(), mark.getY());
            h.run(2_000, () -> false, d -> { });
            assertEquals("1800 Broadway", ((TextView) StartHarness.find(view, BubbleView.class).findViewById(R.id.ltk_suk_header_title)).getText().toString());
            StartHarness.tap(main, ((SuggestionBoxView) main.findViewById(R.id.search_box)).getQueryTextView());
            StartHarness.type(main.getWindow().getDecorView(), "1800 Broadway\n");
            h.run(5_000, () -> card.isShown(), d -> { });
            h.picture(main);
            assertEquals("Millbrook Wireless Store", ((TextView) card.findViewById(R.id.ltk_suk_header_title)).getText().toString());
            assertNull("the marker's bubble over the search's card", StartHarness.find(view, BubbleView.class));
            assertEquals(List.of("40.0205,-105.2786"), SearchScreenTest.pinsOnMap(main));
            // A second place, the coffee house, starred on its long press's card; that favourite's card
            // turned to landscape, then Back: a tap on the first favourite's marker shows its bubble at
            // once, with no fix given
            main.onBackPressed(); // the search's card closes
            h.run(1_000, () -> false, d -> { });
            main.onBackPressed(); // the search is left
            h.run(1_000, () -> false, d -> { });
            View starred = cardAt(h, main, new Coordinates(40.0182, -105.2725), 1_000, "8 Pearl Street");
            StartHarness.tap(main, starred.findViewById(com.evridor.search.ui.R.id.ltk_suk_header_bookmark));
            h.run(1_000, () -> false, d -> { });
            h.turn("+land");
            h.run(1_000, () -> false, d -> { });
            main.onBackPressed();
            h.run(1_000, () -> false, d -> { });
            map.moveTo(new CameraParameters(broadway, 15, 90, 0));
            h.run(1_000, () -> false, d -> { });
            mark = map.getProjection().toScreenLocation(broadway);
            StartHarness.tap(main, view, mark.getX(), mark.getY());
            h.run(2_000, () -> false, d -> { });
            h.picture(main);
            bubble = StartHarness.find(view, BubbleView.class);
            assertEquals("1800 Broadway", bubble == null ? "no bubble" : ((TextView) bubble.findViewById(R.id.ltk_suk_header_title)).getText().toString());
            // a long press then, still in landscape (the press below the search box), shows its bubble over its pin,
            // centred on it, its bottom 18 px above the pin's point (over the pin's 16 px image) as after the first
            // press in portrait; the phone turned back, it stays centred over its pin, where the map then puts it
            // as after any camera move (its bottom 9 px above the point: the pin image's bubble anchor, less 5 px),
            // and the favourite marker's bubble, still selected, moves it no more; so does the next, at another
            // place, pressed in portrait and turned to landscape
            Coordinates canyon = new Coordinates(40.0150, -105.2650), orchard = new Coordinates(40.0176, -105.2797);
            for (String turn : new String[] {"landscape", "portrait"}) {
                Coordinates at = turn.equals("portrait") ? orchard : canyon;
                bubble = bubbleAt(h, main, at, 1_000, turn.equals("portrait") ? "120 Orchard Street" : "45 Canyon Road");
                for (String then : new String[] {turn, turn.equals("portrait") ? "+land" : "+port"}) {
                    if (!then.equals(turn)) {
                        h.turn(then);
                        h.run(1_000, () -> false, d -> { });
                        StartHarness.frames(main, 1_000);
                        bubble = StartHarness.find(view, BubbleView.class);
                    }
                    h.picture(main);
                    Point pin = map.getProjection().toScreenLocation(at);
                    assertEquals(then, pin.getX(), bubble.getTranslationX() + bubble.getWidth() / 2f, 1);
                    assertEquals(then, pin.getY() - (then.equals(turn) ? 18.38f : 9.08f), bubble.getTranslationY() + bubble.getHeight(), 1);
                }
            }
        }
    }

    /** A map tile's cache key names its map type again, a route selector's too. */
    @Test
    public void aTileKeyGivesBackItsMapType() throws Exception {
        BehindTheCheck.context();
        MapTileKey key = new MapTileKey(3, 5, 4, MapTileKey.ROUTE_SELECTOR_2, 1, 256, "96", "png", false);
        assertEquals(MapTileKey.ROUTE_SELECTOR_2, MapTileKey.mapTypeFromKey(key.getKey()));
    }

    /** A tile's key without an overlay is not the key of the same tile with one, either way round. */
    @Test
    public void aTileKeyWithoutOverlayIsNotTheSameTilesKeyWithOne() throws Exception {
        BehindTheCheck.context();
        MapTileKey plain = new MapTileKey(3, 5, 4, MapTileKey.BASE_MAP, 1, 256, "96", "png", false);
        MapTileKey overlaid = new MapTileKey(3, 5, 4, MapTileKey.BASE_MAP, 1, 256, "96", "png", false);
        overlaid.setOverlay(new MapSource(MapTileKey.CUSTOM_OVERLAY_MAP, "http://127.0.0.1:8128/tiles", "", "1", ""));
        assertFalse(overlaid.equals(plain));
        assertFalse(plain.equals(overlaid));
    }
}

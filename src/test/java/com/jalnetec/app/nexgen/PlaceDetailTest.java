package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.vznavigator.SCHI545.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5, the place card, in MainActivity behind the licence check: a search through the app's
 * controller against the server stand-in, the result opened as the result list opens it, then the
 * card's own rows and icons pressed. Run under flock /tmp/navserver-8128.lock.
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

    /**
     * The diner's card: its phone row dials the place's number, its web row opens the site in the
     * app's web dialog.
     */
    @Test
    public void placeCardDialsAndBrowsesTheOpenedResult() throws Exception {
        try (StartHarness h = new StartHarness("detail")) {
            h.device(BehindTheCheck.LAT, BehindTheCheck.LON);
            h.call(() -> AppPlatform.getInstance().startTracking());
            MainActivity main = h.launch(MainActivity.class, new Intent(StartHarness.app(), MainActivity.class));
            h.run(3_000, () -> false, d -> { });
            // the search as the app's controller runs it, its results kept for the result list
            MapNavigationView c = MainActions.getInstance().getController();
            Card[][] found = new Card[1][];
            SingleSearchParams params = new SingleSearchParams(new SearchCallback(c.getSearchListener()) {
                @Override
                public void onSearchResult(SearchResult r) {
                    found[0] = r.getCards();
                    super.onSearchResult(r);
                }
            }, new SearchRegion(BehindTheCheck.LAT, BehindTheCheck.LON));
            params.setKeyword("diner");
            SearchHelper.searchCards(c.getContext(), c.getLocationProvider(), params);
            h.run(10_000, c::hasSearchResults, d -> { });
            assertEquals("Blue Plate Diner", found[0][0].getName());
            // opened as ResultListFragment.showCardDetail opens a tapped result
            c.clearSelection();
            c.showCardsAt(found[0], 0);
            c.setDetailVisible(true);
            h.run(2_000, () -> false, d -> { });
            View card = main.findViewById(R.id.detail_container);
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

            // Back closes the card first; the main screen stays (issue 25)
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
}

package com.evridor.search.ui.internal.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.params.InterestSearchParams;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.BehindTheCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search jobs as the search UI runs them: SearchHelper against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchHelperTest {

    private LTKContext context;
    private final Results results = new Results();
    private final SearchRegion here = new SearchRegion(BehindTheCheck.LAT, BehindTheCheck.LON);

    /** Records the last result. */
    static class Results extends SearchCallback {
        SearchResult result;
        SearchException error;

        @Override
        public void onSearchResult(SearchResult searchResult) {
            result = searchResult;
        }

        @Override
        public void onSearchError(SearchException error, LTKRequest request) {
            this.error = error;
        }

        @Override
        public void onSuggestionSearchError(SearchException error, LTKRequest request) {
            this.error = error;
        }

        SearchResult await() throws InterruptedException {
            BehindTheCheck.await(() -> result != null || error != null);
            assertNull(error);
            assertNotNull("no search result", result);
            return result;
        }
    }

    @Before
    public void behindTheCheck() throws Exception {
        context = BehindTheCheck.context();
    }

    @Test
    public void keywordSearchListsMatchingPlaces() throws Exception {
        SingleSearchParams params = new SingleSearchParams(results, here);
        params.setKeyword("coffee");
        SearchHelper.searchCards(context, null, params);
        Card[] cards = results.await().getCards();
        assertEquals(1, cards.length);
        assertEquals("Harbor Coffee House", cards[0].getName());
    }

    @Test
    public void suggestionsForTypedTextThenTheChosenSuggestionsPlace() throws Exception {
        KeywordSearchParams params = new KeywordSearchParams(results, here);
        params.setKeyword("diner");
        SearchHelper.searchSuggestions(context, null, params);
        Suggestion[] suggestions = results.await().getSuggestions();
        assertEquals(1, suggestions.length);
        assertEquals("Blue Plate Diner", suggestions[0].getSuggestMatch().getLine1());

        Results chosen = new Results();
        SingleSearchParams pick = new SingleSearchParams(chosen, here);
        pick.setSuggestion(suggestions[0]);
        SearchHelper.searchCards(context, null, pick);
        assertEquals("Blue Plate Diner", chosen.await().getCards()[0].getName());
    }

    @Test
    public void gasCategoryListsStationsWithTheirFuelPrices() throws Exception {
        InterestSearchParams params = new InterestSearchParams(results, here);
        params.setInterests(new Interest[] {new Interest("categorie", "Gas Stations", "ACC", null)});
        SearchHelper.searchCards(context, null, params);
        Card[] cards = results.await().getCards();
        assertEquals(2, cards.length);
        assertEquals("Millbrook Fuel Stop", cards[0].getName());
        assertEquals(3.29, cards[0].getFuel().getRegularPrice(), 1e-9);
        assertEquals(3.89, cards[0].getFuel().getDieselPrice(), 1e-9);
    }

    @Test
    public void theaterSearchListsNearbyTheaters() throws Exception {
        SearchHelper.searchTheaters(context, null, new SingleSearchParams(results, here));
        SearchResult result = results.await();
        assertNotNull(result.getTheaterSingleSearchRequest());
        assertEquals("Orchard Street Theatre", result.getCards()[0].getName());
    }
}

/*
 * Drives a search suggestion box. As the user types, requestSuggestionsByKeyword records the
 * keyword and asks the search helper for up to ten remote suggestions, which
 * KeywordSuggestionCallback merges with local matches from contacts, favorites and recents built
 * by getLocalSuggestions. On submit, onQuerySubmit notifies the query listener, can store the
 * entry in search history, and then calls doSearchIfNeeded. That method cancels the previous
 * recorded request and starts a card, details or address search, or answers directly. showProgress
 * schedules the progress wheel after a delay and dismissProgress cancels it; the callbacks and the
 * listener wrapper call these two as a pair.
 */
package com.evridor.search.ui.widget.suggestionbox;

import analytics.SearchCriteria;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.util.Logt;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.SearchHistory;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class SuggestionBoxControl {
    /**
     * Minimum number of local suggestions kept when merging, however many remote results arrive.
     */
    protected static final int LOCAL_SUGGESTION_MIN_COUNT = 2;

    /**
     * Total number of suggestions shown after merging; it is also the result count asked of the
     * suggestion search and the history limit for an empty keyword.
     */
    protected static final int SUGGESTION_RESULT_COUNT = 10;

    /**
     * Milliseconds showProgress waits before the wheel appears, so an answer that calls
     * dismissProgress sooner never shows it.
     */
    private final int DELAY_TIME = 1000;

    /**
     * Timer for the pending progress display; dismissProgress cancels it, and showProgress
     * replaces it because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;

    /**
     * Set by SearchRequestCallback when a request is created; doSearchIfNeeded cancels and clears
     * it before starting the next search.
     */
    protected LTKRequest mLastSearchRequest;

    private Context mContext;

    private FavoriteList mFavoriteList;

    private LocationProvider mLocationProvider;

    private LTKContext mLTKContext;

    private SuggestionBoxControl$OnMovieTipClickListener mOnMovieTipClickListener;

    private SuggestionBoxControl$SearchQueryListener mOnQueryListener;

    /**
     * Package-visible so KeywordSuggestionCallback can notify it; it may be null.
     */
    SuggestionBoxControl$OnSuggestionsUpdatedListener mOnSuggestionsUpdatedListener;

    private PlaceList mRecentList;

    /**
     * Lives as long as the control; setSearchListener only swaps the listener it reports to.
     */
    private SearchCallback mSearchCallback = new SearchRequestCallback(this);

    private SearchListener mSearchListener;

    private boolean mSearchHistoryEnabled = false;

    private SQLiteHelper mSQLiteHelper;

    /**
     * Package-visible because the callbacks, the wrapper and ShowProgressRunnable drive the widget
     * directly.
     */
    SuggestionBoxWidget mSuggestionBoxWidget;

    private boolean mWantAdvertisement = true;

    /**
     * Orders each local source by its first line before the sources are merged.
     */
    private Comparator mSuggestionComparator = new SuggestionLineComparator(this);

    /**
     * Latest keyword passed to requestSuggestionsByKeyword; an empty value makes
     * KeywordSuggestionCallback drop late results.
     */
    String mLastKeyword = "";

    /**
     * Labels the next keyword search source as "asr"; set by setIsAsr and cleared at the end of
     * doSearchIfNeeded.
     */
    private boolean mIsAsr = false;

    SuggestionBoxControl(Context context, LTKContext LTKContext, LocationProvider locationProvider,
            SuggestionBoxWidget suggestionBoxWidget) {
        mSuggestionBoxWidget = suggestionBoxWidget;

        mContext = context;
        mLTKContext = LTKContext;
        mLocationProvider = locationProvider;
        mSQLiteHelper = SQLiteHelper.getInstance(context);

        // DataFactory is initialised with the context before the favorite and recent lists are
        // loaded from it.
        DataFactory.instance().init(mLTKContext);

        mFavoriteList = PlaceUtil.getFavoriteList(mLTKContext);
        mRecentList = PlaceUtil.getRecentsList(mLTKContext);

        // Installs a SearchListenerWrapper on the shared callback from the start, so search events
        // pass through the progress handling before any outside listener is set.
        setSearchListener(null);
    }

    /**
     * Looks up at most limit history entries for the trimmed query and appends each one; an entry
     * that throws is logged and skipped, so the others are still added.
     */
    private void addSearchHistoryToSuggestions(List suggestions, String query,
            int limit) {
        List searchHistoryList = new ArrayList();
        searchHistoryList.addAll(mSQLiteHelper.findSearchHistoryByKeyword(query.trim(),
                limit));

        for (SearchHistory sh : (List<SearchHistory>) searchHistoryList) {
            try {
                appendSearchByHistory(suggestions, sh);
            } catch (Exception e) {
                Logt.e(getClass().getSimpleName(), e.toString());
            }
        }
    }

    /**
     * An entry with a stored Suggestion reuses it with distance 0 and the history flag set;
     * otherwise a recents-type suggestion is built whose first line is the saved query text.
     * Entries equal to one already in the list are skipped.
     */
    private void appendSearchByHistory(List suggestions, SearchHistory sh) {
        Suggestion sg = sh.getSuggestion();

        if (!suggestions.contains(sg)) {
            if (sg != null) {
                sg.setDistance(0.0F);
                suggestions.add(sg);
                sg.setHistory(true);
            } else {
                Suggestion historyAsSuggestion = new Suggestion();
                historyAsSuggestion.setHistory(true);
                historyAsSuggestion.setLine1(sh.getQuery());
                historyAsSuggestion.setType(SearchCriteria.TYPE_RECENTS);

                if (!suggestions.contains(historyAsSuggestion)) {
                    suggestions.add(historyAsSuggestion);
                }
            }
        }
    }

    /**
     * Cancelling the timer first stops a scheduled wheel from appearing after it has been hidden.
     */
    final void dismissProgress() {
        if (timer != null) {
            timer.cancel();
        }
        mSuggestionBoxWidget.dismissProgressWheel();
    }

    /**
     * Does nothing without a search listener. Otherwise it dispatches on the query's type: a
     * String starts a keyword card search; a Suggestion starts a contact address search, a keyword
     * search, a place details search, a direct answer or a suggestion card search; and a
     * ProxMatchContent array goes to the movie tip listener.
     */
    private void doSearchIfNeeded(Object query, boolean isFromKeywordHistory) {
        if (mSearchListener != null) {
            // Only requests made through mSearchCallback are recorded here; the contact and
            // details searches use their own callbacks.
            if (mLastSearchRequest != null) {
                mLastSearchRequest.cancelRequest();
                mLastSearchRequest = null;
            }

            if (query instanceof String) {
                SingleSearchParams params = new SingleSearchParams(mSearchCallback);
                params.setWantAdvertisement(isWantAdvertisement());
                params.setKeyword((String) query);
                // Source label examples: typed text gives "text", a history suggestion re-run
                // through the branch below gives "keyword history", and after setIsAsr(true) "asr"
                // overrides both.
                String source = isFromKeywordHistory ? "keyword history" : "text";
                params.setInvocationContext(new InvocationContext("search", "map-screen",
                        (mIsAsr ? "asr" : source), "search"));
                SearchHelper.searchCards(mLTKContext, mLocationProvider, params);
            } else if (query instanceof Suggestion) {
                Suggestion suggestion = (Suggestion) query;
                if (suggestion.getType() == SearchCriteria.TYPE_CONTACT) {
                    SearchCallback callback = new SuggestionBoxControl$ContactSearchCallback(this,
                            suggestion.getLine1());
                    // The contact callback borrows the listener now installed on mSearchCallback,
                    // which is the SearchListenerWrapper, so progress handling still applies.
                    if (mSearchCallback != null) {
                        callback.setSearchListener(mSearchCallback.getSearchListener());
                    }
                    SingleSearchParams params = new SingleSearchParams(callback);
                    params.setWantAdvertisement(isWantAdvertisement());
                    // The keyword is the contact's address from the second line;
                    // ContactSearchCallback later restores the contact name. This branch returns
                    // before the flag reset below, so mIsAsr stays as it was.
                    params.setSearchAddressOnly(true);
                    params.setKeyword(suggestion.getLine2());
                    params.setInvocationContext(suggestion.getInvocationContext());
                    SearchHelper.searchCards(mLTKContext, mLocationProvider, params);
                    return;
                }

                // A suggestion with neither a match nor an internal object carries only text, such
                // as a history entry built by appendSearchByHistory, so it is searched again as a
                // keyword; isHistory selects the "keyword history" source.
                if ((suggestion.getSuggestMatch() == null)
                        && (suggestion.getInternalObject() == null)) {
                    doSearchIfNeeded(suggestion.getLine1(), suggestion.isHistory());
                } else if (suggestion.getType() == SearchCriteria.TYPE_FAVORITE
                        || suggestion.getType() == SearchCriteria.TYPE_RECENTS) {
                    SearchFilter filter = suggestion.getSearchFilter();
                    // With no filter, or a filter count of zero, the listener is answered at once,
                    // without a network search, using a card built from the stored Place, or from
                    // the first and second lines when the internal object is not a Place; the
                    // request and the search information are passed as null.
                    if ((filter == null) || (filter.getFilterCount() == 0)) {
                        Card card = new Card();
                        if (suggestion.getInternalObject() instanceof Place) {
                            card.setPlace((Place) suggestion.getInternalObject());
                        } else {
                            Place place = new Place();
                            place.setName(suggestion.getLine1());
                            card.setPlace(place);
                            place.setSearchFilter(filter);
                            card.setAddress(suggestion.getLine2());
                        }

                        mSearchListener.onSearchResult(null, null, new Card[] {
                                card
                        });
                        return;
                    } else {
                        // With filters present, details are searched for the stored place, and
                        // SuggestionNameCallback renames the first card to the suggestion's first
                        // line.
                        SingleSearchParams params = new SingleSearchParams(
                                new SuggestionNameCallback(this, mSearchListener, suggestion));
                        params.setWantAdvertisement(isWantAdvertisement());
                        params.setPlace((Place) suggestion.getInternalObject());
                        params.setInvocationContext(suggestion.getInvocationContext());
                        SearchHelper.searchDetails(mLTKContext, mLocationProvider, params);
                    }
                } else {
                    // The remaining suggestions carry a suggest match; CustomSuggestionInfo
                    // presents it as a one-entry list, and index 0 selects it.
                    SingleSearchParams params = new SingleSearchParams(mSearchCallback);
                    params.setWantAdvertisement(isWantAdvertisement());
                    params.setSuggestionSearchInformation(new SuggestionBoxControl$CustomSuggestionInfo(this,
                            suggestion));
                    params.setSuggestion(suggestion);
                    params.setSuggestIndex(0);
                    params.setInvocationContext(suggestion.getInvocationContext());
                    SearchHelper.searchCards(mLTKContext, mLocationProvider, params);
                }
            } else if ((query instanceof ProxMatchContent[])
                    && (mOnMovieTipClickListener != null)) {
                mOnMovieTipClickListener.onMovieTipClicked((ProxMatchContent[]) query);
            }

            // Resetting here means only the search right after setIsAsr(true) is labelled "asr".
            mIsAsr = false;
        }
    }

    /**
     * Removes from the second list every element equal to any element of the first, leaving the
     * first list unchanged; a null list on either side is a no-op. For example, first [A, B] and
     * second [B, C, B] leave the second list as [C]. The second list must be modifiable.
     */
    final void filterDuplicateSuggestions(List favorite, List searchResult) {
        if (favorite == null || searchResult == null) {
            return;
        }
        List duplicate = new ArrayList();
        for (Suggestion result : (List<Suggestion>) searchResult) {
            for (Suggestion sug : (List<Suggestion>) favorite) {
                if (sug.equals(result)) {
                    duplicate.add(result);
                }
            }
        }
        searchResult.removeAll(duplicate);
    }

    /**
     * Asks the contacts postal provider for rows whose formatted address starts with the trimmed
     * text or has a word starting with it, then narrows them with isFirstAddressStringMatch. For
     * example, "main" keeps "12 Main St" but drops "Oak Ave, Main". Any exception is logged and
     * the suggestions gathered so far are returned, and the cursor is closed in every case.
     */
    private List getContactsByAddress(String query) {
        Cursor pCursor = null;
        List suggestions = new ArrayList();
        String searchText = query.trim();

        try {
            Uri uri = StructuredPostal.CONTENT_URI;
            pCursor = mContext.getContentResolver().query(uri,
                    new String[] {
                            StructuredPostal.DISPLAY_NAME, StructuredPostal.FORMATTED_ADDRESS
                    }, StructuredPostal.FORMATTED_ADDRESS + " LIKE ? "
                    + " or " + StructuredPostal.FORMATTED_ADDRESS
                    + " LIKE ? ", new String[] {
                            searchText + "%", "% " + searchText + "%"
                    }, null);

            if (pCursor.getCount() > 0) {
                while (pCursor.moveToNext()) {
                    if (!StringUtils.isEmpty(pCursor.getString(1))) {

                        String strTemp = pCursor.getString(1);
                        // Newlines become spaces so the address forms one line for both matching
                        // and display.
                        strTemp = pCursor.getString(1).replace("\n", " ");

                        if (isFirstAddressStringMatch(strTemp,
                                searchText)) {
                            Suggestion suggestion = new Suggestion();
                            suggestion.setType(SearchCriteria.TYPE_CONTACT);
                            suggestion.setLine1(pCursor.getString(0));
                            suggestion.setLine2(strTemp);
                            suggestions.add(suggestion);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logt.e("", e.getMessage());
        } finally {
            if (pCursor != null) {
                pCursor.close();
            }
        }
        return suggestions;
    }

    /**
     * Same provider query, but matched on the display name; each row with a non-empty address is
     * kept. Rows without an address are dropped because doSearchIfNeeded's contact branch uses the
     * second line as its search keyword.
     */
    private List getContactsByName(String query) {
        Cursor pCursor = null;
        List suggestions = new ArrayList();
        String searchText = query.trim();

        try {
            Uri uri = StructuredPostal.CONTENT_URI;
            pCursor = mContext.getContentResolver().query(uri,
                    new String[] {
                            StructuredPostal.DISPLAY_NAME, StructuredPostal.FORMATTED_ADDRESS
                    }, StructuredPostal.DISPLAY_NAME
                    + " LIKE ? " + " or "
                    + StructuredPostal.DISPLAY_NAME + " LIKE ? ", new String[] {
                            searchText + "%", "% " + searchText + "%"
                    }, null);

            if (pCursor.getCount() > 0) {
                while (pCursor.moveToNext()) {
                    if (!StringUtils.isEmpty(pCursor.getString(1))) {
                        Suggestion suggestion = new Suggestion();
                        suggestion.setType(SearchCriteria.TYPE_CONTACT);
                        suggestion.setLine1(pCursor.getString(0));
                        suggestion.setLine2(pCursor.getString(1).replace("\n", " "));
                        suggestions.add(suggestion);
                    }
                }
            }
        } catch (Exception e) {
            Logt.e("", e.getMessage());
        } finally {
            if (pCursor != null) {
                pCursor.close();
            }
        }
        return suggestions;
    }

    /**
     * Each favorite is wrapped in a Card to read its address, matched with
     * isFirstAddressStringMatch, and given a one-line address joined with ", ". The place is
     * stored as the internal object so doSearchIfNeeded can answer with it directly.
     */
    private List getFavoritesByAddress(String query) {
        List favoritesSuggestions = new ArrayList();
        for (Place fav : (FavoritePlace[]) mFavoriteList.toArray()) {
            Card card = new Card(fav);
            FavoritePlace fp = (FavoritePlace) fav;

            if (isFirstAddressStringMatch(card,
                    query)) {
                Suggestion favoriteSuggestion = new Suggestion();
                favoriteSuggestion.setType(SearchCriteria.TYPE_FAVORITE);
                favoriteSuggestion.setLine1(fp.getName());
                if (card.getAddress().contains("\n")) {
                    favoriteSuggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
                } else {
                    favoriteSuggestion.setLine2(card.getAddress());
                }

                favoriteSuggestion.setInternalObject(fav);
                favoritesSuggestions.add(favoriteSuggestion);
            }
        }
        return favoritesSuggestions;
    }

    /**
     * Same as the address variant, but matches the favorite's name with isNameMatch.
     */
    private List getFavoritesByName(String query) {
        List favoritesSuggestions = new ArrayList();
        for (Place fav : (FavoritePlace[]) mFavoriteList.toArray()) {
            Card card = new Card(fav);
            FavoritePlace fp = (FavoritePlace) fav;
            if (isNameMatch(card, query)) {
                Suggestion favoriteSuggestion = new Suggestion();
                favoriteSuggestion.setType(SearchCriteria.TYPE_FAVORITE);
                favoriteSuggestion.setLine1(fp.getName());
                if (card.getAddress().contains("\n")) {
                    favoriteSuggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
                } else {
                    favoriteSuggestion.setLine2(card.getAddress());
                }
                favoriteSuggestion.setInternalObject(fav);
                favoritesSuggestions.add(favoriteSuggestion);
            }
        }
        return favoritesSuggestions;
    }

    /**
     * An empty query returns an empty list without any lookups. Otherwise the order is contacts,
     * favorites and recents matched by name, then the same three matched by address, with each
     * group sorted by its first line. The LinkedHashSet keeps insertion order and drops later
     * equal suggestions, so a place matching by both name and address stays at its earlier,
     * name-based position.
     */
    final List getLocalSuggestions(String query) {
        ArrayList localSuggestions;
        if (StringUtils.isEmpty(query)) {
            localSuggestions = new ArrayList(0);
        } else {
            Set<Suggestion> suggestions = new LinkedHashSet<Suggestion>();

            List contactsByName = getContactsByName(query);
            Collections.sort(contactsByName, mSuggestionComparator);
            suggestions.addAll(contactsByName);

            List favoritesByName = getFavoritesByName(query);
            Collections.sort(favoritesByName, mSuggestionComparator);
            suggestions.addAll(favoritesByName);

            List recentsByName = getRecentsByName(query);
            Collections.sort(recentsByName, mSuggestionComparator);
            suggestions.addAll(recentsByName);

            List contactsByAddress = getContactsByAddress(query);
            Collections.sort(contactsByAddress, mSuggestionComparator);
            suggestions.addAll(contactsByAddress);

            List favoritesByAddress = getFavoritesByAddress(query);
            Collections.sort(favoritesByAddress, mSuggestionComparator);
            suggestions.addAll(favoritesByAddress);

            List recentsByAddress = getRecentsByAddress(query);
            Collections.sort(recentsByAddress, mSuggestionComparator);
            suggestions.addAll(recentsByAddress);
            localSuggestions = new ArrayList(suggestions);
        }

        return localSuggestions;
    }

    /**
     * Recent places matched by address, built like the favorite suggestions but typed as recents.
     */
    private List getRecentsByAddress(String query) {
        List recentsSuggestions = new ArrayList();

        for (Place recent : (Place[]) mRecentList.toArray()) {
            Card card = new Card(recent);
            if (isFirstAddressStringMatch(card, query)) {
                Suggestion recentSuggestion = new Suggestion();
                recentSuggestion.setType(SearchCriteria.TYPE_RECENTS);
                recentSuggestion.setLine1(recent.getName());

                if (card.getAddress().contains("\n")) {
                    recentSuggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
                } else {
                    recentSuggestion.setLine2(card.getAddress());
                }
                recentSuggestion.setInternalObject(recent);
                recentsSuggestions.add(recentSuggestion);
            }
        }
        return recentsSuggestions;
    }

    /**
     * Recent places matched by name with isNameMatch.
     */
    private List getRecentsByName(String query) {
        List recentsSuggestions = new ArrayList();

        for (Place recent : (Place[]) mRecentList.toArray()) {
            Card card = new Card(recent);
            if (isNameMatch(card, query)) {
                Suggestion recentSuggestion = new Suggestion();
                recentSuggestion.setType(SearchCriteria.TYPE_RECENTS);
                recentSuggestion.setLine1(recent.getName());

                if (card.getAddress().contains("\n")) {
                    recentSuggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
                } else {
                    recentSuggestion.setLine2(card.getAddress());
                }
                recentSuggestion.setInternalObject(recent);
                recentsSuggestions.add(recentSuggestion);
            }
        }
        return recentsSuggestions;
    }

    /**
     * A null card never matches; otherwise the card's address text is compared.
     */
    private boolean isFirstAddressStringMatch(Card card, String compareName) {
        if (card == null) {
            return false;
        } else {
            return isFirstAddressStringMatch(card.getAddress(), compareName);
        }
    }

    /**
     * Both values are lower-cased and trimmed, and address newlines become ", ". The address
     * matches when it starts with the query, or when it does so after dropping a first word made
     * only of digits. For example, "221 baker street" matches "baker", while "flat 2 baker street"
     * does not. An empty address or query never matches.
     */
    private boolean isFirstAddressStringMatch(String card, String query) {
        boolean match = false;
        if (StringUtils.isEmpty(card) || StringUtils.isEmpty(query)) {
            return false;
        }

        card = card.toLowerCase().replaceAll("\n", ", ").trim();
        query = query.toLowerCase().trim();
        if (card.startsWith(query)) {
            match = true;
        } else {
            String[] addrStrings = card.split(" ");
            if (addrStrings.length > 0) {
                // skip a leading house number
                String houseNumber = addrStrings[0].trim();
                if (houseNumber.matches("\\d*")) {
                    card = card.substring(addrStrings[0].length());
                }
                card = card.trim();
                match = card.startsWith(query);
            }
        }
        return match;
    }

    /**
     * Matches when the lower-cased place name starts with the query or contains it right after a
     * space. For example, "Joe's Pizza Bar" matches "piz" but not "izza". A missing card, place or
     * name never matches.
     */
    private boolean isNameMatch(Card card, String query) {
        if (card == null || card.getPlace() == null || card.getPlace().getName() == null) {
            return false;
        } else {
            String name = card.getPlace().getName().toLowerCase().trim();

            query = query.toLowerCase().trim();
            if ((name.startsWith(query))
                    || (name.contains(" " + query))) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Each call restarts the delay with a new timer; if dismissProgress runs before DELAY_TIME
     * elapses, the wheel never appears.
     */
    final void showProgress() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        ProgressTimerTask progressTimerTask = new ProgressTimerTask(this);
        timer.schedule(progressTimerTask, DELAY_TIME);
    }

    public void clearAllSearchHistory() {
        mSQLiteHelper.deleteAllSearchHostory();
    }

    /**
     * Runs the suggestion as if the user had submitted it, using the listener already set.
     */
    public void getCardBySuggestion(Suggestion suggestion) {
        onQuerySubmit(suggestion);
    }

    /**
     * The new listener stays in place for all later searches, not only this one.
     */
    public void getCardBySuggestion(Suggestion suggestion, SearchListener searchListener) {
        setSearchListener(searchListener);
        onQuerySubmit(suggestion);
    }

    public boolean isWantAdvertisement() {
        return mWantAdvertisement;
    }

    /**
     * Refreshes suggestions for the current text before notifying the listener; with empty text,
     * history is shown when it is enabled.
     */
    void onQueryBoxClick(String query) {
        requestSuggestionsByKeyword(query);
        if (mOnQueryListener != null) {
            mOnQueryListener.onQueryBoxClick();
        }
    }

    /**
     * For a Suggestion or a String, the listener is notified and the entry is saved to history
     * when enabled; any other type, such as a showtime array, goes straight to the search. The
     * history source flag is always passed as false, and a suggestion's own isHistory supplies it
     * later.
     */
    void onQuerySubmit(Object queryOrSuggestion) {
        if (queryOrSuggestion instanceof Suggestion) {
            Suggestion suggestion = (Suggestion) queryOrSuggestion;

            SUKDebugUtils.logP("[SSB]", "Start search for: " + suggestion.getLine1());

            if (mOnQueryListener != null) {
                mOnQueryListener.onQuerySubmit(suggestion);
            }
            if (mSearchHistoryEnabled) {
                mSQLiteHelper.saveUserSearchHistory(suggestion);// add into search history
            }
        } else if (queryOrSuggestion instanceof String) {

            if (mOnQueryListener != null) {
                mOnQueryListener.onQuerySubmit((String) queryOrSuggestion);
            }
            if (mSearchHistoryEnabled) {
                mSQLiteHelper.saveUserSearchHistory((String) queryOrSuggestion);// only save search
                // key string
            }

            SUKDebugUtils.logP("[SSB]", "Start search for: "
                    + (String) queryOrSuggestion);
        }
        doSearchIfNeeded(queryOrSuggestion, false);// real search
    }

    /**
     * Synchronized so the keyword record and the request start happen together for each call. An
     * empty keyword cancels progress and, when history is enabled, shows up to
     * SUGGESTION_RESULT_COUNT history entries. Any other keyword starts a remote suggestion search
     * whose callback is bound to that keyword.
     */
    synchronized void requestSuggestionsByKeyword(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            mLastKeyword = keyword;
            dismissProgress();
            mSuggestionBoxWidget.dismissProgressWheel();
            if (mSearchHistoryEnabled) {
                List searchHistoryList = new ArrayList();
                addSearchHistoryToSuggestions(searchHistoryList, keyword, SUGGESTION_RESULT_COUNT);
                Suggestion[] searchHistoryArray = (Suggestion[]) searchHistoryList.toArray(new Suggestion[0]);
                if (mOnSuggestionsUpdatedListener != null) {
                    mOnSuggestionsUpdatedListener.onSuggestionsUpdated(searchHistoryArray);
                }
                mSuggestionBoxWidget.updateSuggestionList(searchHistoryArray, keyword);
            }
        } else {
            mLastKeyword = keyword;
            SUKDebugUtils.logP("[SSB]", "Start loading suggestions for: " + keyword);
            requestSuggestionsByKeyword(keyword, new KeywordSuggestionCallback(this,
                    mSearchListener, keyword));
        }
    }

    /**
     * Asks for SUGGESTION_RESULT_COUNT suggestions under a "suggest" invocation context; the given
     * callback receives the outcome.
     */
    void requestSuggestionsByKeyword(String keyword, SearchCallback callback) {
        KeywordSearchParams params = new KeywordSearchParams(callback);
        params.setInvocationContext(new InvocationContext("search", "map-screen", "text",
                "suggest"));
        params.setKeyword(keyword);
        params.setResultCount(SUGGESTION_RESULT_COUNT);
        SearchHelper.searchSuggestions(mLTKContext, mLocationProvider, params);
    }

    void setIsAsr(boolean is) {
        mIsAsr = is;
    }

    public void setOnMovieTipClickListener(SuggestionBoxControl$OnMovieTipClickListener listener) {
        mOnMovieTipClickListener = listener;
    }

    public void setOnSuggestionsUpdatedListener(SuggestionBoxControl$OnSuggestionsUpdatedListener listener) {
        mOnSuggestionsUpdatedListener = listener;
    }

    public void setSearchHistoryEnabled(boolean enabled) {
        mSearchHistoryEnabled = enabled;
    }

    /**
     * Each call installs a new wrapper on the shared callback. KeywordSuggestionCallback instances
     * created later receive the raw listener, not the wrapper.
     */
    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
        mSearchCallback.setSearchListener(new SearchListenerWrapper(this, mSearchListener));
    }

    public void setSearchQueryListener(SuggestionBoxControl$SearchQueryListener listener) {
        mOnQueryListener = listener;
    }

    public void setWantAdvertisement(boolean wantAdvertisement) {
        mWantAdvertisement = wantAdvertisement;
    }
}

/*
 * Runs interest-suggestion searches for a CategorySearchWidget and passes the user's picks on.
 * requestInterestSuggestions records the latest keyword and starts a keyword search through
 * SearchHelper. Its callback arms a one-second timer when the search starts, so the widget's
 * progress wheel shows only for slower searches. The result, error, timeout and cancel paths each
 * hide the wheel, and they stop the timer only while their query is still the latest. Results go
 * back to the widget as a QuickSearch array. A picked suggestion goes to the interest listener and
 * is saved to the user's profile; the constructor fills both listener slots with one default
 * listener, which the setters can replace.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.DataSourceManager.Interests;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CategorySearchControl {
    /**
     * Callback for the view's left-arrow button, reached through onLeftArrowSelected.
     */
    public interface OnCategorySearchViewEventListener {
        public void onLeftArrowSelected();
    }

    private Context mContext;
    private LTKContext mLTKContext;
    private LocationProvider mLocationProvider;
    private OnInterestSelectedListener mOnInterestSelectedListener;
    private SearchListener mSearchListener;
    /**
     * When null, left-arrow presses are ignored.
     */
    private OnCategorySearchViewEventListener categorySearchListener;
    /**
     * Receives the progress-wheel and result calls; it is set once, in the constructor.
     */
    CategorySearchWidget mCategorySearchWidget;

    CategorySearchControl(Context context, LTKContext mLtkContext, LocationProvider locationProvider,
            CategorySearchWidget categorySearchWidget) {
        mContext = context;
        mLTKContext = mLtkContext;
        mLocationProvider = locationProvider;
        mCategorySearchWidget = categorySearchWidget;

        // A single default object fills both listener slots, so a new control reacts to picks and
        // the arrow without any setup.
        DefaultCategorySearchListener defaultListener = new DefaultCategorySearchListener(context);
        setOnInterestSelectedListener(defaultListener);
        setOnViewEventListener(defaultListener);
    }

    /**
     * Wraps the single pick in a one-element array, tells the listener if one is set, then saves
     * the pick through Interests whether or not a listener exists.
     */
    void onInterestSuggestionSelected(QuickSearch interestQuickSearch) {
        QuickSearch[] quickSearches = new QuickSearch[] {interestQuickSearch};
        if (mOnInterestSelectedListener != null)
            mOnInterestSelectedListener.onQuickSearchSelected(quickSearches);

        // Add to user profile quicksearch
        Interests.addUserQuickSearchs(mLTKContext, mContext, quickSearches);
    }

    void onLeftArrowSelected() {
        if (categorySearchListener != null) {
            categorySearchListener.onLeftArrowSelected();
        }
    }

    /**
     * Shared by all requests; each search start cancels the previous timer before making a new
     * one, so at most one pending wheel task is kept here.
     */
    Timer timer;
    /**
     * Milliseconds a search must run before the progress wheel appears.
     */
    final private int DELAY_TIME = 1000;

    /**
     * Latest query passed in; callbacks compare their own query against it to tell whether they
     * still belong to the newest request.
     */
    String mLastKeyword;

    void requestInterestSuggestions(final String query) {
        mLastKeyword = query;

        // A null or whitespace-only query sends no search: it stops any pending wheel, hides the
        // wheel and reports null so the widget can hide its list.
        if (query == null || query.trim().equals("")) {
            if (timer != null)
                timer.cancel();
            mCategorySearchWidget.dismissProgressWheel();

            mCategorySearchWidget.onSuggestionSearchComplete(null);
            return;
        }

        // Captures this call's query and the current search listener, so a later setSearchListener
        // affects only later requests.
        final SearchCallback callback = new SearchCallback(mSearchListener) {

            @Override
            public void onSuggestionSearchStart(LTKRequest request) {
                super.onSuggestionSearchStart(request);
                if (timer != null)
                    timer.cancel(); // Remove any previous instance
                // java.util.Timer runs its task on a background thread, so showing the wheel is
                // posted to the main loop instead of touching the view directly.
                timer = new Timer();
                TimerTask delayTask = new TimerTask() {

                    @Override
                    public void run() {
                        MainLoopPosting.getInstance().post(new Runnable() {

                            @Override
                            public void run() {
                                mCategorySearchWidget.showProgressWheel();
                            }
                        });
                    }
                };
                // For example, a search answered in 400 ms cancels the timer before the 1000 ms
                // mark, so the wheel never appears.
                timer.schedule(delayTask, DELAY_TIME);
            }

            @Override
            public void onSuggestionSearchError(SearchException error, LTKRequest ltkRequest) {
                super.onSearchError(error, ltkRequest);
                // Only a callback for the newest query cancels the shared timer; a callback for an
                // older query leaves the newer request's timer running but still hides the wheel.
                if (timer != null && query != null && query.equals(mLastKeyword)) {
                    timer.cancel();
                }

                mCategorySearchWidget.dismissProgressWheel();
            }

            @Override
            public void onSearchResult(SearchResult result) {
                super.onSearchResult(result);
                if (timer != null && query != null && query.equals(mLastKeyword)) {
                    timer.cancel();
                }
                mCategorySearchWidget.dismissProgressWheel();

                // If the query is empty, we do not show the quick search
                if (StringUtils.isEmpty(mLastKeyword))
                    return;

                Suggestion[] suggestions = result.getSuggestions();

                // With no suggestions the widget is not called, so it keeps whatever it showed
                // before.
                if (suggestions == null || suggestions.length == 0) {
                    return;
                }

                // Null entries are dropped; three suggestions with one null give a two-element
                // array.
                List<QuickSearch> quickSearchList = new ArrayList<QuickSearch>();
                for (int i = 0; i < suggestions.length; i++) {
                    if (suggestions[i] != null)
                        quickSearchList.add(new QuickSearch(suggestions[i]));
                }
                QuickSearch[] newSuggestions = quickSearchList.toArray(new QuickSearch[0]);
                mCategorySearchWidget.onSuggestionSearchComplete(newSuggestions);

            }

            @Override
            public void onRequestTimeOut(LTKRequest ltkRequest) {
                super.onRequestTimeOut(ltkRequest);
                if (timer != null && query != null && query.equals(mLastKeyword)) {
                    timer.cancel();
                }
                mCategorySearchWidget.dismissProgressWheel();
            }

            @Override
            public void onSearchCanceled() {
                super.onSearchCanceled();
                if (timer != null && query != null && query.equals(mLastKeyword)) {
                    timer.cancel();
                }
                mCategorySearchWidget.dismissProgressWheel();
            }

        };
        // The keyword goes out with a fixed invocation context tagging this as a text suggestion
        // search.
        KeywordSearchParams params = new KeywordSearchParams(callback);
        params.setKeyword(query);
        params.setInvocationContext(new InvocationContext("search", "", "text", "suggest"));
        SearchHelper.searchInterestSuggestions(mLTKContext, mLocationProvider, params);
    }

    public void setOnInterestSelectedListener(OnInterestSelectedListener listener) {
        mOnInterestSelectedListener = listener;
    }

    public void setOnViewEventListener(OnCategorySearchViewEventListener listener) {
        categorySearchListener = listener;
    }

    /**
     * Sets the SearchListener passed to the interest suggestion searches.
     * @param searchListener listener for search events, may be null
     */
    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }
}

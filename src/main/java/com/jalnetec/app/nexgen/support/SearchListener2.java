/*
 * Search listener that shows a progress dialog while a search runs and tears it down when one of
 * its result, error, timeout or cancel callbacks arrives. onSearchStart posts a
 * SearchStartRunnable to the activity's main looper to open the dialog, and each finishing
 * callback closes it and, unless the search was a suggestion search, hides the keyboard. Created
 * requests are tracked so cancelAll can cancel them, which CancelKeyListener triggers from the
 * dialog.
 */
package com.jalnetec.app.nexgen.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.ProgressDialog2;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SearchListener2 extends SearchListenerAdapter
{

    Activity activity;
    ProgressDialog2 currentSearch;
    private boolean suggestionSearch;
    String query;
    boolean cancelled;
    /**
     * Weak keys let requests be dropped once nothing else holds them, so cancelAll reaches only
     * requests still reachable.
     */
    private Map requests;
    private Handler handler;
    String searchSource;

    public SearchListener2(Activity activity1, String s, String s1)
    {
        requests = new WeakHashMap();
        cancelled = false;
        // A null activity throws before the handler and query fields are set.
        if (activity1 == null)
        {
            throw new NullPointerException("activity must not be null");
        } else
        {
            // Posts run on the activity's main looper, where the dialog and toasts are created.
            handler = new Handler(activity1.getMainLooper());
            query = s;
            searchSource = s1;
            activity = activity1;
            return;
        }
    }

    private void onSearchFinished()
    {
        // The dialog is closed but the field keeps the reference; the next start closes it again
        // before replacing it.
        if (currentSearch != null)
        {
            currentSearch.close();
        }
        if (!suggestionSearch)
        {
            hideKeyboard();
        }
    }

    private void showToast(String message)
    {
        if (activity != null && activity != null)
        {
            handler.post(new ToastRunnable(this, message));
        }
    }

    final void hideKeyboard()
    {
        if (activity != null && activity != null)
        {
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

        }
    }

    public void cancelAll()
    {
        // Every tracked request is cancelled before the dialog is closed.
        for (Iterator iterator = requests.keySet().iterator(); iterator.hasNext(); ((LTKRequest)iterator.next()).cancelRequest()) { }
        onSearchFinished();
    }

    public void onMovieDetailResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, ProxMatchContent proxmatchcontent, Card acard[])
    {
        // Detail results pass to the adapter first, unlike the list results, which go straight to
        // closing.
        super.onMovieDetailResult(ltkrequest, singlesearchinformation, proxmatchcontent, acard);
        onSearchFinished();
    }

    public void onMoviesResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, ResultDescription resultdescription, EventSummary aeventsummary[], ProxMatchContent aproxmatchcontent[], Card acard[])
    {
        onSearchFinished();
    }

    public void onRequestTimeout()
    {
        onSearchFinished();
    }

    public void onSearchCanceled()
    {
        onSearchFinished();
    }

    public void onSearchError(SearchException searchexception)
    {
        onSearchFinished();
        // The error is logged to analytics with the carrier after the dialog is closed.
        AnalyticsService.getInstance().handleLogAppErrorEvent(searchexception.getLTKException(), NavigationApp.getInstance().getCarrier());
    }

    public void onSearchRequestCreated(LTKRequest ltkrequest)
    {
        requests.put(ltkrequest, ltkrequest.toString());
    }

    public void onSearchResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, Card acard[])
    {
        onSearchFinished();
    }

    @SuppressLint("ResourceAsColor")
	public void onSearchStart()
    {
        // Both flags are reset here, so a new start clears a previous cancel or suggestion state.
        suggestionSearch = false;
        cancelled = false;
        handler.post(new SearchStartRunnable(this));
    }

    public void onSuggestionSearchStart()
    {
        // Only the flag is set; no dialog is posted, and when the suggestions arrive the keyboard
        // stays open.
        suggestionSearch = true;
    }

    public void onSuggestionsResult(Suggestion asuggestion[])
    {
        onSearchFinished();
    }

    public void onTheaterDetailResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, Card card)
    {
        super.onTheaterDetailResult(ltkrequest, singlesearchinformation, card);
        onSearchFinished();
    }

    public void onTheatersResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, EventSummary aeventsummary[], Card acard[])
    {
        onSearchFinished();
    }

}

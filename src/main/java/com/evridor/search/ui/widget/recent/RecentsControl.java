package com.evridor.search.ui.widget.recent;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

/**
 * Routes clicks and swipes from the recents view to the registered listeners, and can run a detail
 * search before reporting a click.
 */
public class RecentsControl {

  /**
   * Listener to be notified when a recent place has been selected.
   * 
   */
  public interface OnRecentSelectedListener {

    /**
     * A place has been selected.
     * 
     * @param card
     *          the card displayed for the place.
     */
    void onRecentSelected(Card card);
  }

  public interface OnRecentsViewEventListener {

    void onSwipeTogo(Card card);
  }

  private boolean mDetailSearchEnabled = true;

  OnRecentSelectedListener mSelectedListener;

  protected LTKRequest mLastSearchRequest;

  private LocationProvider mLocationProvider;

  private LTKContext mLTKContext;

  private OnRecentsViewEventListener mOnRecentsViewEventListener;

  private SearchListener mSearchListener;

  RecentsControl(LTKContext ltkContext, Context context, LocationProvider locationProvider,
      RecentsWidget recentsWidget) {
    mLTKContext = ltkContext;
    mLocationProvider = locationProvider;
  }

  /**
   * Handle item clicked events.
   * 
   * @param card
   *          The cliked card
   */
  void onItemClick(final Card card) {
    // With detail search off, the clicked card is passed on at once and the search listener is
    // never used.
    if (!mDetailSearchEnabled) {
      if (mSelectedListener != null) {
        mSelectedListener.onRecentSelected(card);
      }
    } else {
      SearchFilter searchFilter = card.getPlace().getSearchFilter();

      // A detail search runs only when the place carries at least one filter. A null or empty
      // filter skips the search, so the card goes straight to the listener.
      if ((searchFilter != null) && (searchFilter.getFilterCount() != 0)) {
        if (mLastSearchRequest != null) {
          // Cancel the detail request still running from an earlier click, so only the latest
          // click can report a result.
          mLastSearchRequest.cancelRequest();
          mLastSearchRequest = null;
        }

        SingleSearchParams params =
            new SingleSearchParams(new SearchCallback(mSearchListener) {
              @Override
              public void onRequestTimeOut(LTKRequest request) {
                // On timeout the original card is still reported, so a click always ends in a
                // selection while a listener is set.
                super.onRequestTimeOut(request);
                if (mSelectedListener != null) {
                  mSelectedListener.onRecentSelected(card);
                }
              }

              @Override
              public void onSearchError(SearchException searchException,
                  LTKRequest request) {
                // Search errors fall back to the original card in the same way.
                super.onSearchError(searchException, request);
                if (mSelectedListener != null) {
                  mSelectedListener.onRecentSelected(card);
                }
              }

              @Override
              public void onSearchRequestCreated(LTKRequest request) {
                super.onSearchRequestCreated(request);
                // Keep the request so the next click can cancel it.
                mLastSearchRequest = request;
              }

              @Override
              public void onSearchResult(SearchResult result) {
                super.onSearchResult(result);

                Card[] cards = result.getCards();
                // Only the first card of the result is reported. A null or empty result reports
                // nothing, unlike timeout or error.
                if ((cards != null) && (cards.length > 0)
                    && (mSelectedListener != null)) {
                  mSelectedListener.onRecentSelected(cards[0]);
                  Fuel.disableCheapestPrice();
                }
              }
            });
        params.setPlace(card.getPlace());
        // The invocation context is attached only for favorite places; other places are searched
        // without one.
        if (PlaceUtil.isFavoritePlace(card.getPlace())) {
          params.setInvocationContext(new InvocationContext("search",
              "recents-list-screen", "recents-list-screen", "list-select"));
        }
        SearchHelper.searchDetails(mLTKContext, mLocationProvider, params);
      } else if (mSelectedListener != null) {
        // no search filter: the card is handed over as it is
        mSelectedListener.onRecentSelected(card);
      }
    }
  }

  void onSwipeTogo(Card card) {
    // A swipe with no listener set is dropped.
    if (mOnRecentsViewEventListener != null) {
      mOnRecentsViewEventListener.onSwipeTogo(card);
    }
  }

  /**
   * If called with parameters {@code true}, clicking an item in this view will
   * issue a search to have all possible information about the place. If
   * enabled, use {@link #setSearchListener(SearchListener)} to intercept the
   * requests and customize the request. Use
   * {@link #setOnRecentSelectedListener(OnRecentSelectedListener)} to get the
   * result callback.
   * 
   * @param detailSearchEnabled
   *          {@code true} if detail search is enabled, {@code false} otherwise.
   *          Default value is {@code true}
   */
  public void setDetailSearchEnabled(boolean detailSearchEnabled) {
    mDetailSearchEnabled = detailSearchEnabled;
  }

  /**
   * Set a listener notified when a place has been selected.
   * 
   * @param listener
   *          The listener to notify when the place has been selected.
   */
  public void setOnRecentSelectedListener(OnRecentSelectedListener listener) {
    mSelectedListener = listener;
  }

  /**
   * Set a listener notified when a view event occurs.
   * 
   * @param listener
   *          The listener to notify when a view event occurs.
   */
  public void setOnViewEventListener(OnRecentsViewEventListener listener) {
    mOnRecentsViewEventListener = listener;
  }

  /**
   * Set a search listener in the case details search is enabled.
   * 
   * @param listener
   *          the search listener to notify.
   */
  public void setSearchListener(SearchListener listener) {
    mSearchListener = listener;
  }
}

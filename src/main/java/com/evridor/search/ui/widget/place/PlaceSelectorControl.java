/*
 * Turns a chosen place or suggestion into one Card handed to an OnPlaceSelectedListener.
 * onPlaceSelected passes the card straight on when its place has no search filter; otherwise it
 * runs a details search for that place and forwards the single card that comes back.
 * onSuggestionSelected asks the suggestion box control to resolve the suggestion and forwards the
 * first card. Both search paths call super in their callbacks, so the app's SearchListener is also
 * notified. The listener, search listener and search box control come from setters and must be set
 * before selections arrive.
 */
package com.evridor.search.ui.widget.place;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl;

public class PlaceSelectorControl{

  /**
   * Handed to the search callbacks so that search notifications still reach the app.
   */
  private SearchListener mSearchListener;
  
  private LTKContext mLTKContext;

  private LocationProvider mLocationProvider;
  
  /**
   * onSuggestionSelected calls this without a null check, so setSearchBoxControl must run first.
   */
  private SuggestionBoxControl mSearchBoxControl;
  
  // callback for place selection events
  OnPlaceSelectedListener mOnPlaceSelectedListener;

  /**
   * The context is not stored.
   */
  public PlaceSelectorControl(Context context, LTKContext ltkContext, LocationProvider locationProvider) { 
    this.mLocationProvider = locationProvider;
    this.mLTKContext = ltkContext;
  }
  
  /**
   * With no listener, or a null or empty array, nothing happens; only the first card's place and
   * filter are used.
   */
  void onPlaceSelected(Card[] resultCards) {
    if (mOnPlaceSelectedListener == null) {
      return;
    }

    if (resultCards == null || resultCards.length == 0) {
      return;
    }

    SearchFilter searchFilter = resultCards[0].getPlace().getSearchFilter();
    // With no filter, a result of two or more cards delivers nothing, because only exactly one
    // card is forwarded.
    if (searchFilter == null || searchFilter.getFilterCount() == 0) {
      // no search filter, just return the card directly
      if (mOnPlaceSelectedListener != null && resultCards != null && resultCards.length == 1) {
        mOnPlaceSelectedListener.onPlaceSelected(resultCards[0]);
      }
    } else {
      // get the full card with this place and pass it back to app
      SingleSearchParams details = new SingleSearchParams(new SearchCallback(mSearchListener) {
        // Calls super first so the app's listener sees the result, then forwards a card only when
        // the details search returns exactly one.
        public void onSearchResult(SearchResult result) {
          super.onSearchResult(result);
          Card[] cards = result.getCards();
          // return the card to app
          if (mOnPlaceSelectedListener != null && cards != null && cards.length == 1) {
            mOnPlaceSelectedListener.onPlaceSelected(cards[0]);
          }
        }
      });
      details.setPlace(resultCards[0].getPlace());
      SearchHelper.searchDetails(mLTKContext, mLocationProvider, details);
    }
  }
  
  void onSuggestionSelected(Suggestion suggestion) {
    // Unlike onPlaceSelected, any non-empty result is accepted and its first card is forwarded.
    mSearchBoxControl.getCardBySuggestion(suggestion, new SearchListenerAdapter(mSearchListener) {
      public void onSearchResult(LTKRequest request, SingleSearchInformation queryInfo, Card[] resultCards) {
        super.onSearchResult(request, queryInfo, resultCards);
        if (mOnPlaceSelectedListener != null && resultCards != null && resultCards.length > 0) {
          mOnPlaceSelectedListener.onPlaceSelected(resultCards[0]);
        }
      }
    });
  }
  
  public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
    this.mOnPlaceSelectedListener = listener;
  }
    
  /**
   * Set internal search listener so customer app can get the notification from the sdk 
   * 
   * @param searchListener
   */
  public void setSearchListener(SearchListener searchListener) {
    this.mSearchListener = searchListener;
  }

  
  void setSearchBoxControl(SuggestionBoxControl searchBoxControl) {
    this.mSearchBoxControl = searchBoxControl;
  }
  
  public static interface OnPlaceSelectedListener {

    /**
     * @param card
     *          is the {@link Card} that was selected by the place selector.
     */
    void onPlaceSelected(Card card);

  }
}

/*
 * Connects the category selector view to its listeners and to the interest sync request. The
 * constructor builds a SearchWrapper and installs one DefaultCategorySelectorListener as both the
 * view-event listener and the interest-selected listener, and the two setters can replace either
 * one. The view calls the package methods on user actions, and they pass each action on to
 * whichever listeners are set, skipping any that are null. syncInterest gives the request to the
 * SearchWrapper, with the caller's callback wrapped in MySearchCallback.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.model.DataSourceManager.Interests;
import com.evridor.search.ui.model.QuickSearch;

public class CategorySelectorControl {
   private SearchWrapper mSearchWrapper;

   private Context mContext;

   private LTKContext ltkContext;

   /**
    * The same listener object fills both roles, so replacing one with a setter leaves the other
    * still pointing at the default.
    */
   CategorySelectorControl(LTKContext ltkContext, Context context,
         LocationProvider locationProvider) {
      mContext = context;
      this.ltkContext = ltkContext;
      mSearchWrapper = new SearchWrapper(ltkContext, mContext, locationProvider);
      DefaultCategorySelectorListener listener = new DefaultCategorySelectorListener(this.mContext);
      this.setOnViewEventListener(listener);
      this.setOnInterestSelectedListener(listener);
   }

   boolean isUserQuickSearch(QuickSearch item) {
      return Interests.isUserQuickSearch(ltkContext, item);
   }

   void onLeftArrowSelected() {
      if (this.addCategoryListener != null) {
         this.addCategoryListener.onLeftArrowSelected();
      }
   }

   /**
    * Listeners hear of the pick first, then the item is stored as a user quick search, then
    * onCategorySelected fires. The default listener's versions of both calls are empty, so with it
    * only the store has an effect.
    */
   void onQuickSearchSelected(QuickSearch item) {
      if (this.mOnInterestSelectedListener != null) {
         // The listener takes an array, so the single item is wrapped in a one-element array.
         QuickSearch[] items = { item };
         this.mOnInterestSelectedListener.onQuickSearchSelected(items);
      }

      Interests.addUserQuickSearchs(ltkContext, mContext, new QuickSearch[] { item });

      if (this.addCategoryListener != null) {
         this.addCategoryListener.onCategorySelected();
      }
   }

   void onSearchBoxSelected() {
      if (this.addCategoryListener != null) {
         this.addCategoryListener.onSearchBoxSelected();
      }
   }

   //----------------------------------------------------------------------
   // OnCategorySelectorViewEventListener
   // ---------------------------------------------------------------------

   /**
    * View events listener for {@link CategorySelectorView}
    *
    */
   public interface OnCategorySelectorViewEventListener {
      /**
       * When click the left arrow of the selector view.
       */
      void onLeftArrowSelected();

      /**
       * When click the search bar on the top of the selector view.
       */
      void onSearchBoxSelected();

      /**
       * When click any quick search item in the category.
       */
      void onCategorySelected();
   }

   private OnCategorySelectorViewEventListener addCategoryListener;

   public void setOnViewEventListener(OnCategorySelectorViewEventListener addCategoryListener) {
      this.addCategoryListener = addCategoryListener;
   }

   private OnInterestSelectedListener mOnInterestSelectedListener;

   public void setOnInterestSelectedListener(OnInterestSelectedListener l) {
      mOnInterestSelectedListener = l;
   }

   /**
    * cb must not be null, because MySearchCallback calls it without a check on most events.
    */
   void syncInterest(SearchCallback cb) {
      SearchCallback callback = new MySearchCallback(cb);
      mSearchWrapper.requestSyncInterest(callback);
   }

   /**
    * Relays events to the wrapped callback and to the SearchCallback base. Timeout, cancel and
    * error reach the wrapped callback before the base, while start reaches the base first.
    */
   class MySearchCallback extends SearchCallback {
      private SearchCallback mSearchCallback;

      public MySearchCallback(SearchCallback searchCallback) {
         mSearchCallback = searchCallback;
      }

      @Override
      public void onRequestTimeOut(LTKRequest request) {
         mSearchCallback.onRequestTimeOut(request);
         super.onRequestTimeOut(request);
      }

      @Override
      public void onSearchCanceled() {
         mSearchCallback.onSearchCanceled();
         super.onSearchCanceled();
      }

      @Override
      public void onSearchError(SearchException arg0, LTKRequest arg1) {
         mSearchCallback.onSearchError(arg0, arg1);
         super.onSearchError(arg0, arg1);
      }

      /**
       * The result goes to the wrapped callback alone, and the base version is not called here.
       */
      @Override
      public void onSearchResult(SearchResult arg1) {
         mSearchCallback.onSearchResult(arg1);
      };

      @Override
      public void onSearchStart(LTKRequest request) {
         super.onSearchStart(request);
         mSearchCallback.onSearchStart(request);
      }

      /**
       * Suggestion-search start reaches only the base class and is not passed on to the wrapped
       * callback.
       */
      @Override
      public void onSuggestionSearchStart(LTKRequest request) {
         super.onSuggestionSearchStart(request);
      }

   }

}

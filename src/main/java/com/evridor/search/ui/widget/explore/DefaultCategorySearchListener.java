/*
 * Connects category-search view events to a CategorySearchHandler, which it fetches from the
 * SearchWidgetController singleton when constructed. Interest selection and left-arrow taps are
 * passed on to that handler, and quick search selection is ignored. The handler may be null, and
 * each call that passes an event on checks for this first.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.control.CategorySearchHandler;
import com.evridor.search.ui.control.SearchWidgetController;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;

/**
 * Default implementation for {@link com.evridor.search.ui.common.OnInterestSelectedListener} 
 * and {@link CategorySearchControl.OnCategorySearchViewEventListener}.
 */
public class DefaultCategorySearchListener implements
      OnInterestSelectedListener, CategorySearchControl.OnCategorySearchViewEventListener {
   
   private CategorySearchHandler handler;
   
   public DefaultCategorySearchListener(Context context) {
      // Fetched once, so a handler the controller provides later is not seen by this instance.
      handler = SearchWidgetController.getInstance().getCategorySearchHandler(context);
   }
   /**
    * {@inheritDoc}
    */
   @Override
   public void onInterestSelected(Interest[] interests) {
      // When no handler was provided, the selection is dropped silently.
      if (handler != null) {
         handler.handleInterestSelected(interests);
      }
   }
   
   /**
    * Empty body, so picking quick searches has no effect through this listener.
    */
   @Override
   public void onQuickSearchSelected(QuickSearch[] categories) {
      
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void onLeftArrowSelected(){
      // A null handler turns the left-arrow tap into a no-op.
      if (handler != null) {
         handler.handleLeftArrowSelected();
      }
   }
}

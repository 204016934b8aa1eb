/*
 * Connects category selector view events to a CategorySelectorHandler, which it fetches from the
 * SearchWidgetController singleton when constructed. CategorySelectorControl installs one of these
 * as both its view-event and interest-selected listener unless it is replaced. Interest selection,
 * search-box taps and left-arrow taps reach the handler, while quick search and category selection
 * do nothing. Each call that passes an event on checks first that the handler is not null.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.control.CategorySelectorHandler;
import com.evridor.search.ui.control.SearchWidgetController;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;

/**
 * Default implementation for {@link OnInterestSelectedListener} and {@link CategorySelectorControl.OnCategorySelectorViewEventListener}.
 */
public class DefaultCategorySelectorListener implements
      OnInterestSelectedListener, CategorySelectorControl.OnCategorySelectorViewEventListener {
   
   private CategorySelectorHandler handler;
   
   public DefaultCategorySelectorListener(Context context) {
      // Fetched once with the context given by the control, and kept for the listener's lifetime.
      handler = SearchWidgetController.getInstance().getCategorySelectorHandler(context);
   }
   /**
    * {@inheritDoc}
    */
   @Override
   public void onInterestSelected(Interest[] interests) {
      // Without a handler, the selected interests are dropped.
      if (handler != null) {
         handler.handleInterestSelected(interests);
      }
   }
   
   /**
    * Empty, since CategorySelectorControl already stores the picked item itself before notifying
    * listeners.
    */
   @Override
   public void onQuickSearchSelected(QuickSearch[] items) {
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void onCategorySelected(){
      
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void onSearchBoxSelected(){
      // Reached when the search box shown above the category list is tapped.
      if (handler != null) {
         handler.handleSearchBoxSelected();
      }
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void onLeftArrowSelected(){
      if (handler != null) {
         handler.handleLeftArrowSelected();
      }
   }
}

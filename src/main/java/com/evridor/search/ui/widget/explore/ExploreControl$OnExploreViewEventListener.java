package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.QuickSearch;

/**
 * Interface covers all explore view events. You must implement this so you can handle in/out
 * data of the explore view.
 * 
 * @see ExploreControl#setOnViewEventListener(ExploreControl$OnExploreViewEventListener)
 */
public interface ExploreControl$OnExploreViewEventListener {

	/**
	 * Triggered when user clicks add category icon.
	 */
	public void onAddInterestButtonClicked();

	/**
	 * Triggered when the selected QuickSearch list is updated.
	 * 
	 * @param arrQuickSearch The new QuickSearch list selected by user.
	 * 
	 * @see ExploreControl#updateSelectedQuickSearch(java.util.List)
	 */
	public void onUpdateSelectedInterests(QuickSearch[] arrQuickSearch);
}

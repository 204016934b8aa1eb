package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

/**
 * A common Interface contains definition of public method which must be overrided by any
 * implementation that you want to use as a {@link ExploreWidget}.
 */

public interface ExploreWidget extends Widget {

	/**
	 * Edit mode is exposed as a get/set pair. The edit-mode listener below is registered
	 * separately from these.
	 */
	public boolean isEditMode();

	public void setEditMode(boolean editMode);

	public void setOnEditModeChandeListener(MainPanelView.OnEditModeChandeListener listener);

	/**
	 * Takes an array of QuickSearch items to display.
	 */
	public void setQuickSearchs(QuickSearch[] arrQuickSearch);

	public void setScrollingEnabled(boolean enable);

	public void smoothScrollTo(int x, int y);
}

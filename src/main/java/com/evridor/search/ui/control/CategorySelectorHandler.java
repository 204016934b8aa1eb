/*
 * Callbacks for interest selection, the left arrow, and choosing the search box.
 */
package com.evridor.search.ui.control;

import com.evridor.search.ui.model.Interest;

public interface CategorySelectorHandler {
	
	public void handleInterestSelected(Interest[] interests);

	public void handleLeftArrowSelected();
	
	public void handleSearchBoxSelected();
}

/*
 * Adds add-interest and interest-update callbacks to the search event callbacks.
 */
package com.evridor.search.ui.control;

public interface ExploreEventHandler extends SearchEventHandler {
	
	public void handleAddInterestButtonClicked();
	
	public void handleUpdateSelectedInterests();
}

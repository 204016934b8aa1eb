/*
 * Gives an empty body for each of the listener's two callbacks, so a subclass such as
 * DefaultExploerEventListener overrides only the events it cares about.
 */
package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.QuickSearch;

/**
 * A simple implementation for {@link ExploreControl$OnExploreViewEventListener}
 * 
 * @see ExploreControl$OnExploreViewEventListener
 */
public class ExploreControl$OnExploreViewEventAdapter implements ExploreControl$OnExploreViewEventListener {
	@Override
	public void onAddInterestButtonClicked() {}

	@Override
	public void onUpdateSelectedInterests(QuickSearch[] arrQuickSearch) {}
}

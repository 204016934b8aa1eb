/*
 * Listens for interest and quick-search picks in the category fragment. For either kind it only
 * has the controller refresh its interests; the selected arrays are not passed on.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.actions.MainActions;

class InterestListener implements OnInterestSelectedListener {
    final CategoryFragment owner;

	InterestListener(CategoryFragment ownerFragment) {
		owner = ownerFragment;
	}
	@Override
	public void onInterestSelected(Interest[] interests) {
		MainActions.getInstance().getController().refreshInterests();
	}

	@Override
	public void onQuickSearchSelected(QuickSearch[] quickSearches) {
		MainActions.getInstance().getController().refreshInterests();

	}

}

/*
 * Relays both interest and quick-search selections from the search view to the controller's
 * onSearchInterestSelected. The selected arrays are not passed on, and the fragment reference is
 * never read.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class InterestSelectionListener implements OnInterestSelectedListener {
	final SearchFragment	owner;
	final MapNavigationView	model;

	InterestSelectionListener(SearchFragment fragment, MapNavigationView controller) {
		owner = fragment;
		model = controller;
	}

	@Override
	public void onInterestSelected(Interest[] selectedInterests) {
		model.onSearchInterestSelected();
	}

	@Override
	public void onQuickSearchSelected(QuickSearch[] selectedQuickSearches) {
		model.onSearchInterestSelected();
	}
}

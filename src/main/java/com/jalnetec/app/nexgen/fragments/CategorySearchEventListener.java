/*
 * On the category search view's left arrow, hides the soft keyboard using the search view's window
 * token and then hides the route summary through the controller. The owning fragment must be
 * attached to an activity and have built its searchView.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.inputmethod.InputMethodManager;

import com.evridor.search.ui.widget.explore.CategorySearchControl;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class CategorySearchEventListener implements CategorySearchControl.OnCategorySearchViewEventListener {
	final SearchFragment	owner;
	final MapNavigationView	listener;

	CategorySearchEventListener(SearchFragment fragment,
			MapNavigationView controller) {
		owner = fragment;
		listener = controller;
	}

	@Override
	public void onLeftArrowSelected() {
		// The string "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		InputMethodManager mgr = (InputMethodManager) owner.getActivity().getSystemService("input_method");
        mgr.hideSoftInputFromWindow(owner.searchView.getWindowToken(), 0);
        listener.hideRouteSummary();
	}
}

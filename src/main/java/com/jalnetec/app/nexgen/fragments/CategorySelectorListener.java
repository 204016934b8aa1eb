/*
 * Handles the category selector's events by fetching the controller from MainActions at call time.
 * The left arrow goes back through onCategorySelectorBack, the search box opens the search box,
 * and choosing a category does nothing here.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.widget.explore.CategorySelectorControl;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class CategorySelectorListener
		implements
			CategorySelectorControl.OnCategorySelectorViewEventListener {
	final CategoryFragment	owner;

	CategorySelectorListener(CategoryFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCategorySelected() {

	}

	@Override
	public void onLeftArrowSelected() {
		MapNavigationView controller = MainActions.getInstance().getController();
		controller.onCategorySelectorBack();
	}

	@Override
	public void onSearchBoxSelected() {
		MapNavigationView controller = MainActions.getInstance().getController();
		controller.openSearchBox();
	}
}

/*
 * Default category selector callbacks bound to the Activity passed to init: the left arrow
 * finishes it, the search box opens CategorySearchActivity, and interest selection does nothing.
 */
package com.evridor.search.ui.control.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evridor.search.ui.control.CategorySelectorHandler;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.uiflow.CategorySearchActivity;

public class CategorySelectorHandlerImpl implements CategorySelectorHandler {

	private Activity activity;

	/**
	 * A non-Activity context leaves activity null, so both navigation callbacks become no-ops.
	 */
	public void init(Context context) {
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

	@Override
	public void handleInterestSelected(Interest[] interests) {

	}

	@Override
	public void handleLeftArrowSelected() {
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void handleSearchBoxSelected() {
		if (activity != null) {
			Intent intent = new Intent(activity, CategorySearchActivity.class);
			activity.startActivity(intent);
		}
	}

}

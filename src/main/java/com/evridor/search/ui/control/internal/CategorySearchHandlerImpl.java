/*
 * Default category search callbacks: the left arrow finishes the activity given to init, and
 * interest selection does nothing.
 */
package com.evridor.search.ui.control.internal;

import android.app.Activity;
import android.content.Context;

import com.evridor.search.ui.control.CategorySearchHandler;
import com.evridor.search.ui.model.Interest;

public class CategorySearchHandlerImpl implements CategorySearchHandler {

	private Activity activity;

	/**
	 * Keeps the context only if it is an Activity; otherwise the left arrow does nothing.
	 */
	public void init(Context context) {
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

	@Override
	public void handleInterestSelected(Interest[] interest) {
	}

	@Override
	public void handleLeftArrowSelected() {
		if (activity != null) {
			activity.finish();
		}
	}

}

/*
 * Click listener for the search view that keeps its fragment but does nothing on a click.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

class SearchFragmentClickListener implements View.OnClickListener {
	final SearchFragment	owner;

	SearchFragmentClickListener(SearchFragment frame) {
		owner = frame;
	}

	@Override
	public void onClick(View view) {
	}
}

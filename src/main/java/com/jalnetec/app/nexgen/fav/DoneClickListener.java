package com.jalnetec.app.nexgen.fav;

import android.view.View;

/**
 * Handles click on Done button, finishes the activity.
 *
 */
class DoneClickListener implements View.OnClickListener {

	final EditFavoriteActivity activity;

	DoneClickListener(EditFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only finishes the activity; no edit is read or stored here.
		activity.finish();
	}

}

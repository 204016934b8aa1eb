package com.jalnetec.app.nexgen.fav;

import android.view.View;

/**
 * Handles click on back button, finishes the activity.
 *
 */
class BackClickListener implements View.OnClickListener {

	final EditFavoriteActivity activity;

	BackClickListener(EditFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Same as Done: finishes the activity without confirmation or a result.
		activity.finish();
	}

}

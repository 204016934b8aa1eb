/*
 * Handles the gallery's left-arrow click by asking the shared controller whether it is enabled.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class GalleryArrowListener implements View.OnClickListener {

	final GalleryFragment fragment;

	GalleryArrowListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MainActions.getInstance().getController().isEnabled();
	}

}

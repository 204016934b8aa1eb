/*
 * Handles the image switcher's left-arrow click by asking the shared controller whether it is
 * enabled.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class ImageSwitcherArrowListener implements View.OnClickListener {

	final ImageSwitcherFragment fragment;

	ImageSwitcherArrowListener(ImageSwitcherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MainActions.getInstance().getController().isEnabled();
	}

}

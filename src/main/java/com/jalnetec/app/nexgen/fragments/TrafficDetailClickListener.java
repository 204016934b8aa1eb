/*
 * Turns off the compass through the shared controller whenever the traffic detail view is clicked;
 * the stored fragment is not used.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class TrafficDetailClickListener implements View.OnClickListener {
	final TrafficDetailFragment	fragment;

	TrafficDetailClickListener(TrafficDetailFragment instance) {
		fragment = instance;
	}

	@Override
	public void onClick(View view) { 
		MainActions.getInstance().getController().disableCompass();
	}
}

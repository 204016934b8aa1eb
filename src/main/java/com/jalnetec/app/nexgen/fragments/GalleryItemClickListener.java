/*
 * Maps a tap on a gallery item to a route index on the shared controller.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryFragment fragment;

	GalleryItemClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		MapNavigationView controller = MainActions.getInstance()
				.getController();
		// The position is used directly: tapping the third item, position 2, selects route index
		// 2.
		controller.setRouteIndex(position);
		
	}

}

/*
 * Shows a card in a gallery view built in code from the shared controller's context and location
 * provider. Tapping an item selects that route index, and the left arrow goes to
 * GalleryArrowListener.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.gallery.GalleryView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

public class GalleryFragment extends Fragment {

	private GalleryView gallery;

	/**
	 * gallery is only set in onCreateView, so this needs the view created first.
	 */
	public void showCard(Card card) {
		gallery.loadData(card);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		gallery = new GalleryView(getActivity());
		
		MapNavigationView controller = MainActions.getInstance()
				.getController();
		gallery.initialize(controller.getContext(),
				controller.getLocationProvider());
		
		// Item positions become route indexes through GalleryItemClickListener.
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		
		gallery.setOnLeftArrowClickListener(new GalleryArrowListener(this));
		
		return gallery;
	}

}

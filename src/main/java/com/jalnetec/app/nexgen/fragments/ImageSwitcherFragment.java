/*
 * Shows the photos of a card's point of interest in an image switcher built in code from the
 * shared controller. showCard stores the photo URL list and loads it from the current index;
 * setCurrentIndex reloads the same list from a new index. Both need onCreateView to have created
 * the switcher.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.gallery.ImageSwitcherView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

import java.util.List;

public class ImageSwitcherFragment extends Fragment {

	private ImageSwitcherView imageSwitcher;

	/**
	 * Kept across showCard calls, so a new card opens at the last chosen index, not at 0.
	 */
	private int currentIndex = 0;

	/**
	 * Raw list whose elements must all be Strings, or the toArray calls throw.
	 */
	private List photoUrls;

	/**
	 * photoUrls must be non-null here, which only a showCard with a point of interest guarantees.
	 */
	public void setCurrentIndex(int index) {
		this.currentIndex = index;
		imageSwitcher.loadData((String[]) photoUrls.toArray(new String[0]),
				this.currentIndex);
	}

	/**
	 * Example: after setCurrentIndex(2), a card with five photos loads them starting at index 2.
	 */
	public void showCard(Card card) {
		// A card with no point of interest leaves the stored list and the switcher unchanged.
		if (card.getPoi() != null) {
			photoUrls = card.getPoi().getPhotoUrls();

			// An empty or null list is still stored but nothing is loaded.
			if (photoUrls != null && photoUrls.size() != 0) {
				imageSwitcher.loadData(
						(String[]) photoUrls.toArray(new String[0]),
						currentIndex);
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		imageSwitcher = new ImageSwitcherView(getActivity());
		MapNavigationView controller = MainActions.getInstance()
				.getController();
		imageSwitcher.initialize(controller.getContext(), controller
				.getLocationProvider());

		imageSwitcher.setOnLeftArrowClickListener(new ImageSwitcherArrowListener(this));

		return imageSwitcher;
	}
}

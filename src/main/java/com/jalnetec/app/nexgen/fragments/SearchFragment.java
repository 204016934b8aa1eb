/*
 * Hosts the category search box. onCreateView builds a CategorySearchView in code, initializes it
 * with the shared controller's context and location provider, and attaches the click,
 * search-result, interest and view-event listeners defined alongside it. The view is kept in
 * searchView, which CategorySearchEventListener reads for its window token and dismissSuggestions
 * uses to close the suggestion list.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.widget.explore.CategorySearchView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.vznavigator.SCHI545.R;

public class SearchFragment extends Fragment {
	CategorySearchView searchView;

	/**
	 * Android re-creates fragments through the public no-argument constructor, so it must stay.
	 */
	public SearchFragment() {

	}

	/**
	 * Ignores its context argument.
	 */
	public SearchFragment(Context context) {

	}

	/**
	 * Returns false while no view exists; otherwise returns whatever dismissSuggestionList
	 * reports.
	 */
	public boolean dismissSuggestions() {
		if (searchView != null) {
			return searchView.dismissSuggestionList();
		}
		return false;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        searchView = new CategorySearchView(getActivity());

		MapNavigationView controller = MainActions.getInstance().getController();
		searchView.initialize(controller.getContext(), controller.getLocationProvider());
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. A zero dimension leaves the view's
        // own text size in place.
        if (getResources().getDimension(R.dimen.ssb_text_height) != 0) {
            searchView.getSuggestionBoxView().getQueryTextView()
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.ssb_text_height));
        }

        searchView.setOnClickListener(new SearchFragmentClickListener(this));
        searchView.getControl().setSearchListener(
                new SearchCallbackListener(this));
        searchView.getControl().setOnInterestSelectedListener(
                new InterestSelectionListener(this, controller));

        CategorySearchEventListener categorySearchEventListener = new CategorySearchEventListener(
                this, controller);
		searchView.getControl().setOnViewEventListener(
				categorySearchEventListener);

        return searchView;
    }
}

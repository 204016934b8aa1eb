/*
 * Supplies a retained fragment whose whole view is a category selector built in code. The selector
 * is set up with the shared controller's context and location provider from MainActions, and its
 * interest and view events go to listener objects built with this fragment. The Context argument
 * of the first constructor is not stored.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evridor.search.ui.widget.explore.CategorySelectorView;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.actions.MainActions;

public class CategoryFragment extends Fragment {

	public CategoryFragment(Context context){
		super();
	}

	public CategoryFragment(){
		super();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retain the widget when rotating screen
        setRetainInstance(true);
    }
	
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, 
			android.view.ViewGroup container, Bundle savedInstanceState ){
        CategorySelectorView catSelector = new CategorySelectorView(getActivity());
        // The shared controller must exist before the view is built, since its context and
        // location provider are read at once.
        MapNavigationView controller = MainActions.getInstance().getController();
        catSelector.initialize(controller.getContext(),controller.getLocationProvider());
        catSelector.getControl().setOnInterestSelectedListener(new InterestListener(this));
        catSelector.getControl().setOnViewEventListener(new CategorySelectorListener(this));
        return catSelector;

	}
}

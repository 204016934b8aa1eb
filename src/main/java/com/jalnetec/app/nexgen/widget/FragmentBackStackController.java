/*
 * Exposes the fragment back stack as an ItemCounter: the count is the number of back stack
 * entries, and reset goes back one step unless the search fragment handles it. A null
 * FragmentManager gives a count of 0 and makes reset do nothing.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.FragmentManager;

import com.jalnetec.app.nexgen.cards.ItemCounter;
import com.jalnetec.app.nexgen.fragments.SearchFragment;

public class FragmentBackStackController extends ItemCounter {

    private FragmentManager fragmentManager;

    public FragmentBackStackController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0;
    }

    @Override
    public void reset() {
        // The search fragment may consume the back action itself
        SearchFragment search = fragmentManager == null ? null
                : (SearchFragment) fragmentManager.findFragmentByTag(SearchFragment.class.getSimpleName());
        // Pops only when no fragment is tagged with SearchFragment's simple class name, or when
        // dismissSuggestions() returns false. popBackStack is asynchronous, so getCount() may
        // still return the old number right after.
        if (null == search || !search.dismissSuggestions())
            if (fragmentManager != null)
                fragmentManager.popBackStack();
    }
}

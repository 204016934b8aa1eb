package com.evridor.search.ui.common;

import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;

/**
 * Told which interests or quick search categories the user picked in the explore, category and
 * add-interest widgets.
 */
public interface OnInterestSelectedListener {

    public void onInterestSelected(Interest[] interests);

    public void onQuickSearchSelected(QuickSearch[] quickSearches);
}

/*
 * Logs a clear event whenever the query text becomes empty. Both methods return false, leaving the
 * search view to handle the change and the submit in its default way.
 */
package com.jalnetec.app.nexgen.widget;

import android.widget.SearchView;

import com.evridor.analytics.AnalyticsService;

class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    final SearchBoxController owner;

    SearchQueryTextListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.equals("")) {
            AnalyticsService.getInstance().handleLogSSBClearEvent();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}

/*
 * Opens the result list drawer of the wrapper's fragment when the header view it is set on is
 * clicked.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final SearchResultWrapper wrapper;

    SearchButtonListener(SearchResultWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        this.wrapper.detailFragment.setDrawerOpen(true);
    }
}

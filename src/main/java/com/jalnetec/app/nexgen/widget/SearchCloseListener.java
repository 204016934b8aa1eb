/*
 * Set on the spacer view. A click opens the result drawer, the same action SearchButtonListener
 * performs.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final SearchResultWrapper wrapper;

    SearchCloseListener(SearchResultWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        this.wrapper.detailFragment.setDrawerOpen(true);
    }
}

/*
 * Runs when a slide animation ends, making the sliding layout invisible and removing the
 * suggestion box from layout with GONE.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.views.SlideAnimatorListener;

class SearchViewsHider implements SlideAnimatorListener {
    final SearchBoxController owner;

    SearchViewsHider(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onAnimationDone() {
        owner.slidingLayout.setVisibility(View.INVISIBLE);
        owner.suggestionBox.setVisibility(View.GONE);
    }
}

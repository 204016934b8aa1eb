/*
 * Reacts to quick searches added through the data source manager. A single new item gets a toast
 * with its name and a suffix string. Each added item gets a shortcut view inserted just before the
 * add button, and one second later the scroller moves far down to show it. When an item already
 * exists, a single item gets a toast with a different suffix.
 */
package com.evridor.search.ui.widget.explore;

import android.view.View;
import android.widget.Toast;

import com.evridor.search.ui.R;
import com.evridor.search.ui.model.DataSourceManager.OnQuickSearchChangedListenerAdapter;
import com.evridor.search.ui.model.QuickSearch;

class QuickSearchListener extends OnQuickSearchChangedListenerAdapter {

    final ExploreView exploreView;

    QuickSearchListener(final ExploreView view) {
        exploreView = view;
    }

    @Override
    public void onUserQuickSearchsAdded(QuickSearch[] quickSearchs) {
        if (quickSearchs != null) {
            if (quickSearchs.length == 1) {
                Toast.makeText(
                        exploreView.mContext,
                        quickSearchs[0].getName()
                                + exploreView.mContext.getResources().getString(R.string.ltk_suk_shortcut_add),
                        Toast.LENGTH_SHORT).show();
            }

        }
        // Runs even for a null array, so mQuickSearchList is still refreshed from the control.
        updateQuickSearchs(quickSearchs);

        exploreView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (exploreView.mInterestContainer != null && exploreView.mScroller != null) {
                    // A large y is used to reach the end of the scroll content.
                    exploreView.mScroller.smoothScrollTo(0, 10000);
                }

            }
        }, 1000);

    }

    @Override
    public void onUserQuickSearchsExist(QuickSearch[] quickSearchs) {
        if (quickSearchs != null && quickSearchs.length == 1) {
            Toast.makeText(
                    exploreView.mContext,
                    quickSearchs[0].getName()
                            + exploreView.mContext.getResources().getString(
                                    R.string.ltk_suk_shortcut_exist),
                    Toast.LENGTH_SHORT).show();
        }

    }

    private void updateQuickSearchs(final QuickSearch[] quickSearchs) {
        // Refreshed before the null check, so every callback resyncs the list with the control.
        exploreView.mQuickSearchList = exploreView.mControl.getQuickSearchList();
        if (quickSearchs == null) {
            return;
        }
        for (QuickSearch item : quickSearchs) {
            View view = exploreView.createShoutcutView(item);
            // Inserting at count - 1 keeps the add button last. addView without params lets
            // GridLayout supply its own, which the cast in initGridLayoutItem needs.
            exploreView.mInterestContainer.addView(view,
                    exploreView.mInterestContainer.getChildCount() - 1);
            exploreView.initGridLayoutItem(view);
        }
    }
}

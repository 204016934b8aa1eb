/*
 * Switches the search box controller between a wide focused layout and a narrow one as the search
 * view gains or loses focus. It shows or hides the anchor and container views and tells the main
 * controller of the change.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.res.Configuration;
import android.view.View;

import com.evridor.analytics.AnalyticsService;
import com.jalnetec.app.nexgen.actions.MainActions;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchBoxController owner;

    SearchFocusListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AnalyticsService.getInstance().handleLogSSBClickEvent();
            // Set before applyLayoutForOrientation so the layout is chosen for the new width mode
            // and the current landscape or portrait orientation.
            owner.wideLayout = true;
            owner.applyLayoutForOrientation(owner.context.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            owner.anchorView.setVisibility(View.VISIBLE);
            owner.container.setVisibility(View.VISIBLE);
            MainActions.getInstance().getController().onSearchFocused();
        } else {
            owner.wideLayout = false;
            owner.applyLayoutForOrientation(owner.context.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            owner.anchorView.setVisibility(View.GONE);
            owner.container.setVisibility(View.GONE);
            MainActions.getInstance().getController().onSearchUnfocused();
            // On losing focus, any open suggestion list is dismissed too.
            owner.suggestionBox.dismissSuggestionList();
        }
    }
}

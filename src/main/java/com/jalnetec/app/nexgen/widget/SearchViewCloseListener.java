/*
 * When the search view closes, logs a clear event and cancels the pending request if one exists.
 * It then disables the result listener so the next search callback is dropped. It returns whatever
 * the main controller's onSearchCleared returns.
 */
package com.jalnetec.app.nexgen.widget;

import android.widget.SearchView;

import com.evridor.analytics.AnalyticsService;
import com.jalnetec.app.nexgen.actions.MainActions;

class SearchViewCloseListener implements SearchView.OnCloseListener {
    final SearchBoxController owner;

    SearchViewCloseListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public boolean onClose() {
        AnalyticsService.getInstance().handleLogSSBClearEvent();
        if (owner.request != null) {
            owner.request.cancelRequest();
        }
        owner.enabled = false;
        owner.suggestionBox.dismissProgressWheel();
        return MainActions.getInstance().getController().onSearchCleared();
    }

}

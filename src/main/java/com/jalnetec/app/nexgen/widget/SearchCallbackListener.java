/*
 * Installed on the result list fragment; each close is reported to the main controller's
 * onResultListClosed, and the wrapper is never read.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.fragments.ResultCloseListener;

class SearchCallbackListener implements ResultCloseListener {
    final SearchResultWrapper wrapper;

    SearchCallbackListener(SearchResultWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClose() {
        MainActions.getInstance().getController().onResultListClosed();
    }
}

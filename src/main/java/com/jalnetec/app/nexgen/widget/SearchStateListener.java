/*
 * Keeps the wrapper's isSearchActive in step with the result drawer. Closing the drawer marks the
 * search active; opening it clears the flag and then notifies the main controller's
 * onResultDrawerOpened.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.fragments.DrawerCallback;

class SearchStateListener implements DrawerCallback {
    final SearchResultWrapper wrapper;

    SearchStateListener(SearchResultWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onDrawerClosed() {
        this.wrapper.isSearchActive = true;
    }

    @Override
    public void onDrawerOpened() {
        this.wrapper.isSearchActive = false;
        MainActions.getInstance().getController().onResultDrawerOpened();
    }
}

/*
 * Forwards every click on the detail header button to the main controller's onDetailHeaderClicked;
 * the held wrapper is never read.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class HeaderButtonClickListener implements View.OnClickListener {
    final ResultDetailWrapper wrapper;

    HeaderButtonClickListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        MainActions.getInstance().getController().onDetailHeaderClicked();
    }
}

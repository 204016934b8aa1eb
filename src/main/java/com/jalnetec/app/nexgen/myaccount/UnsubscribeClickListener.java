/*
 * Click handler for the unsubscribe button that starts cancelling the first subscribed bundle
 * through the activity.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.view.View;

class UnsubscribeClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    UnsubscribeClickListener(final MyAccountActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.unsubscribe();
    }

}

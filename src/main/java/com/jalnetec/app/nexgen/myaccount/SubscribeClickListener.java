/*
 * Click handler for the subscribe button that starts the purchase flow through the activity's
 * subscribe method.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    SubscribeClickListener(final MyAccountActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.subscribe();
    }

}

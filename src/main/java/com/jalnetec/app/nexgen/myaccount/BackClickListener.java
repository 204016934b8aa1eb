/*
 * Click handler that sends a tap on the header back icon to the activity's onBackPressed.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    BackClickListener(final MyAccountActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}

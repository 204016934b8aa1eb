/*
 * Empty click listener used for the OK button of the request-error dialog; its onClick does
 * nothing itself.
 */
package com.jalnetec.app.nexgen.actions;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MainActions actions;

    DismissListener(MainActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

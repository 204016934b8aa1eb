package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class PositiveRetryClickListener implements DialogInterface.OnClickListener {
    final NKUIWrapper access;

    PositiveRetryClickListener(NKUIWrapper access) {
        this.access = access;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes positionDialog, whichever dialog raised the click, then calls endNavigation(true).
        access.positionDialog.dismissDialog();
        access.endNavigation(true);
    }
}

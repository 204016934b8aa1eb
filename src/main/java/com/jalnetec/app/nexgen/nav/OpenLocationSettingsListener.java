/*
 * Handles the dialog button by setting access.resumePending, closing positionDialog and opening
 * the system location-source settings screen.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    final NKUIWrapper access;

    OpenLocationSettingsListener(NKUIWrapper access) {
        this.access = access;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        access.resumePending = true;
        access.positionDialog.dismissDialog();
        access.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}

/*
 * Closes the dialog it is attached to. The No button of the new-route confirmation uses it, and
 * the click does nothing else.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final NKUIWrapper owner;

    CancelDialogListener(NKUIWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}

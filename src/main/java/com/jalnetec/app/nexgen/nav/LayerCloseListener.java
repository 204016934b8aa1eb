/*
 * Closes the dialog it is attached to. The layer dialog's Cancel button uses it, and the click
 * leaves every map layer as it was.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class LayerCloseListener implements DialogInterface.OnClickListener {
    final NKUIWrapper owner;

    LayerCloseListener(NKUIWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}

/*
 * Dismisses the given popup when the back key arrives while it is showing, and consumes the key
 * only then.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final DetailMenuPopup dialog;

    BackKeyListener(DetailMenuPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // The action is not checked, so the first back event seen while the popup shows dismisses
        // it; otherwise false lets other handlers take the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.isShowing()) {
            dialog.dismiss();
            result = true;
        }
        return result;
    }
}

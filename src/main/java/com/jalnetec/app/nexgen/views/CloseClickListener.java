/*
 * Click handler that dismisses its WebViewDialog; the dialog attaches it to the header back icon.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    CloseClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

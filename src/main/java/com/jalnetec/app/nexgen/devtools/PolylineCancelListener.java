/*
 * Cancel button for the polyline width dialog; its click stores nothing.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

final class PolylineCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}

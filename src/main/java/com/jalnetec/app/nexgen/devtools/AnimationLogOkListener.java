/*
 * Handles an OK button with an empty click, so the dialog just closes.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

final class AnimationLogOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

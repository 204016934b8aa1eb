/*
 * OK button for the upload-failed dialog; it keeps the originating upload listener, but its click
 * adds no action.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

class UploadFailedOkListener implements DialogInterface.OnClickListener {
    final UploadRequestListener uploadListener;
    UploadFailedOkListener(UploadRequestListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

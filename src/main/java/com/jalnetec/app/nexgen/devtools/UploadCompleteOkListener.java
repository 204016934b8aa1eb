/*
 * OK button for the upload-complete dialog; it keeps the upload listener that created it, but its
 * click does nothing more.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

class UploadCompleteOkListener implements DialogInterface.OnClickListener {
    final UploadRequestListener uploadListener;
    UploadCompleteOkListener(UploadRequestListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

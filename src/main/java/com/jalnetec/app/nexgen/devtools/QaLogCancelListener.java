/*
 * Cancel listener for the upload progress dialog; cancelling it, for example with the back button,
 * asks the QA log manager to stop the running upload.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.qalog.QALogManager;

class QaLogCancelListener implements DialogInterface.OnCancelListener {
    final UploadRequestListener uploadListener;
    QaLogCancelListener(UploadRequestListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        QALogManager.getInstance().cancelUpload();
    }
}

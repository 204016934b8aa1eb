/*
 * Drives one QA log upload's progress dialog. The request start configures it as a cancelable
 * horizontal bar and shows it, progress updates move the bar, and completion, cancel, time-out and
 * error each dismiss it. A finished upload and a request error also open an alert, with the log ID
 * or the exception text. Callbacks not overridden here keep the behavior of the empty base
 * listener.
 */
package com.jalnetec.app.nexgen.devtools;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.jalnetec.app.nexgen.qalog.EmptyQALogUploadListener;

final class UploadRequestListener extends EmptyQALogUploadListener {
    final ProgressDialog progressDialog;
    final Context context;
    UploadRequestListener(ProgressDialog progressDialog, Context context) {
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void uploadComplete(String qalogId, int autoUploadThreshld) {
        // Every callback checks for null, so with no progress dialog only the alerts appear.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // When upload completed, show a complete dialog
        StringBuilder sb = new StringBuilder();
        sb.append("Upload Complete. \n");
        // The ID returned by the upload goes into the message so it can be quoted later.
        sb.append("ID: ").append(qalogId);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(sb.toString());
        builder.setPositiveButton("OK", new UploadCompleteOkListener(this));
        builder.create().show();
    }

    @Override
    public void onRequestProgress(int percentage, LTKRequest req) {
        if (progressDialog != null) {
            // The percentage goes straight to setProgress against the dialog's default maximum of
            // 100, so 40 fills 40% of the bar.
            progressDialog.setProgress(percentage);
        }
    }

    @Override
    public void onRequestComplete(LTKRequest request) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onRequestCancelled(LTKRequest request) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestError(LTKException exception,
                                   LTKRequest request) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        StringBuilder sb = new StringBuilder();
        sb.append("Upload Failed, ").append(exception.toString()).append("\n");
        // Tells the user how to copy the QA log by hand, since it did not reach the server.
        sb.append("Use \"Debug Tools>Internal File Manager>cache>qalog>Copy\" to save QAlog.");
        builder.setMessage(sb.toString());
        builder.setPositiveButton("OK", new UploadFailedOkListener(this));
        builder.create().show();
        
    }

    @Override
    public void onRequestStart(LTKRequest req) {

        if (progressDialog != null) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Uploading...");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // The cancel listener is set right after show; a back press then cancels the dialog,
            // and QaLogCancelListener calls cancelUpload.
            progressDialog.setOnCancelListener(new QaLogCancelListener(this));
        }

    }

    @Override
    public void onRequestTimeOut(LTKRequest req) {
        // A time-out only closes the progress dialog; unlike an error, it shows no alert.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

}

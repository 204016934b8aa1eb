/*
 * Bridges upload completion to a QALogUploadListener. On uploadComplete it clears the recorded
 * log, then forwards the message and code, dropping the NavRequest2.
 */
package com.evridor.common.qa;

import com.evridor.common.LTKRequest;

import analytics.LogRecorder;
import analytics.NavRequest2;
import analytics.RequestListenerAdapter;
import analytics.UploadListener;

public class QALogUploadListenerImpl extends RequestListenerAdapter
        implements UploadListener {
    public QALogUploadListenerImpl(LTKRequest ltkrequest,
            QALogUploadListener qalogulistner) {
        super(ltkrequest, qalogulistner);
    }

    /**
     * The log is cleared before the listener is called.
     */
    public void uploadComplete(String s, int i, NavRequest2 nbrequest) {
        LogRecorder.clearLog();
        ((QALogUploadListener) mListener).uploadComplete(s, i);
    }

}

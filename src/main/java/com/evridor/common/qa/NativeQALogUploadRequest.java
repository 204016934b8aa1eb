/*
 * Runs a QA log upload through the native host. Upload stores the context and listener;
 * startRequest installs the listener on the context's AndroidMapHost and starts the upload;
 * cancelRequest asks the same host to cancel.
 */
package com.evridor.common.qa;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;

public class NativeQALogUploadRequest implements LTKObject, LTKRequest {

    private QALogUploadListener uploadListener = null;
    private LTKContext context;

    public NativeQALogUploadRequest() {
    }

    /**
     * Must succeed before startRequest or cancelRequest, because both dereference context. Returns
     * false and leaves the fields unchanged when either argument is null.
     */
    public boolean Upload(LTKContext contex, QALogUploadListener listener) {
        if (contex != null && listener != null) {
            uploadListener = listener;
            context = contex;
            return true;
        }
        return false;
    }

    public void cancelRequest() {
        AndroidMapHost nativecontext = (AndroidMapHost) context.getInternalObject();
        nativecontext.cancelQALogUpload();
    }

    public Object getInternalObject() {
        return null;
    }

    public boolean isRequestInProgress() {
        return false;
    }

    public void startRequest() {
        AndroidMapHost nativecontext = (AndroidMapHost) context.getInternalObject();
        nativecontext.setQALogUploadListener(uploadListener);
        nativecontext.uploadQALog();
    }
}

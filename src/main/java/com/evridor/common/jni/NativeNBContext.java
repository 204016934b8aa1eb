/*
 * Wraps a native context handle behind JNI. create builds the native context once and stores its
 * int handle, destroy releases it and resets the handle to zero, and getNativeContext exposes the
 * handle. The static block loads the native libraries when the class is first initialised, so the
 * native methods can bind. Upload and request events that arrive through the on... methods are
 * forwarded to the QALogUploadListener set by registerQALogUploadListner; with no listener set
 * they do nothing.
 */
package com.evridor.common.jni;

import com.evridor.common.LTKException;
import com.evridor.common.qa.QALogUploadListener;
import com.jalnetec.core.NBException;

public class NativeNBContext {
    /**
     * Zero means no native context exists. create refuses to run while this is non-zero, and
     * destroy sets it back to zero.
     */
    private int contextHandle;
    private QALogUploadListener uploadListener;
    static {
        System.loadLibrary("stlport_shared");
        System.loadLibrary("nbpal");
        System.loadLibrary("abpal");
        System.loadLibrary("nbgm");
        System.loadLibrary("coreservices");
        System.loadLibrary("nbservices");
        System.loadLibrary("abservices");
        System.loadLibrary("ltkcommon");
        System.loadLibrary("network");
    }

    public NativeNBContext() {
        contextHandle = 0;
        uploadListener = null;
    }

    private native int createNativeContext(Object networkOptions,
            float networkBandwidth, String MDN);

    private native void destroyNativeContext(int handle);

    public native void createQalog(long handle, Object context);

    public native void uploadLogFile(long handle);

    public native void setQaLogConfiguration(long handle, int modulesLevel,
            int flags, int options, int coreBase, long filter,
            String device, int maxSize, String fileName);

    public native void startLogging(long handle, boolean flag);

    public native void updateToken(long handle, Object token);

    public native void cancelUpload(long handle);

    /**
     * Returns true only when networkoptions is non-null, no context exists yet and the native call
     * returns a non-zero handle. A second call while a context exists returns false and keeps the
     * old handle.
     */
    public boolean create(NetworkOptions networkoptions, float bandwidth, String SubcriberId) {
        if (networkoptions != null && contextHandle == 0) {
            contextHandle = createNativeContext(networkoptions, bandwidth, SubcriberId);
            if (contextHandle != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calling this more than once does nothing extra, because the handle is zeroed after the first
     * release.
     */
    public void destroy() {
        if (contextHandle != 0) {
            destroyNativeContext(contextHandle);
            contextHandle = 0;
        }
    }

    public int getNativeContext() {
        return contextHandle;
    }

    /**
     * The listener's error argument is always passed as 0 here.
     */
    public void onUploadComplete(String responseMsg) {
        if (uploadListener != null) {
            uploadListener.uploadComplete(responseMsg, 0);
        }
    }

    public void onRequestStart() {
        if (uploadListener != null) {
            uploadListener.onRequestStart(null);
        }
    }

    public void onRequestCancelled() {
        if (uploadListener != null) {
            uploadListener.onRequestCancelled(null);
        }
    }

    public void onRequestTimeOut() {
        if (uploadListener != null) {
            uploadListener.onRequestTimeOut(null);
        }
    }

    /**
     * The int error code is wrapped first in NBException and then in LTKException before it
     * reaches the listener.
     */
    public void onRequestError(int error) {
        if (uploadListener != null) {
            NBException exception = new NBException(error);
            LTKException ltkException = new LTKException(exception);
            uploadListener.onRequestError(ltkException, null);
        }
    }

    public void onRequestProgress(int progress) {
        if (uploadListener != null) {
            uploadListener.onRequestProgress(progress, null);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off all forwarding.
     */
    public void registerQALogUploadListner(QALogUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}

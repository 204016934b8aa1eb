package com.evridor.common;

/**
 * The life-cycle callbacks of an {@link LTKRequest}.
 */
public interface LTKListener {

    void onRequestStart(LTKRequest request);

    void onRequestProgress(int percentage, LTKRequest request);

    void onRequestComplete(LTKRequest request);

    void onRequestCancelled(LTKRequest request);

    void onRequestError(LTKException exception, LTKRequest request);

    void onRequestTimeOut(LTKRequest request);
}

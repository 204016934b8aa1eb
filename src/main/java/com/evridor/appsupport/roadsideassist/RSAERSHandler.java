package com.evridor.appsupport.roadsideassist;

/**
 * Receives the outcome of a roadside assistance (ERS) request.
 */
public interface RSAERSHandler {
    /**
     * @param contactNumber the number to call for assistance
     */
    public void onERSInformation(String contactNumber);

    public void onRequestCancelled();

    public void onRequestComplete();

    public void onRequestError();

    public void onRequestProgress(int percentage);

    public void onRequestStart();

    public void onRequestTimedOut();
}

/*
 * Wraps search failures from three sources (an LTKException, a PlaceError or a plain message) in
 * one checked exception, and turns one into user-facing text. Only the LTKException constructor
 * fills both the message and the error code; the others leave the code at 0 unless setErrorCode is
 * called.
 */
package com.evridor.search.ui.common;

import android.content.Context;

import com.evridor.common.LTKException;
import com.evridor.search.place.PlaceError;
import com.evridor.search.ui.R;

public class SearchException extends Exception {

    private static final long serialVersionUID = 1L;

    private PlaceError mPlaceError;

    private int mErrorCode;

    private LTKException mLTKException;

    /**
     * Copies the message and error code from the wrapped exception and keeps it for
     * getLTKException.
     */
    public SearchException(LTKException ltkException) {
        super(ltkException.getMessage());
        mErrorCode = ltkException.getErrorCode();
        mLTKException = ltkException;
    }

    /**
     * Leaves the message null and the error code 0.
     */
    public SearchException(PlaceError placeError) {
        mPlaceError = placeError;
    }

    public SearchException(String errorMsg) {
        super(errorMsg);
    }
    
    public static String getReadableErrorMsg(Context ctx, SearchException ex) {
        String errorMsg = "";
        // Error code 2001 has a localized message
        if (ex.getErrorCode() == LTKException.LTK_NETWORK_ERROR2001){
            errorMsg = ctx
                    .getString(R.string.ltk_suk_search_error_2001);
        }
        //Others
        else {
            // For message "timeout", code 5 and no cause this yields "Error Message: timeout Error
            // Code: 5"; with a null message the text starts at " Error Code:".
            errorMsg = (ex.getMessage() == null ? "" : ("Error Message: " + ex
                    .getMessage()))
                    + " Error Code: "
                    + ex.getErrorCode()
                    + (ex.getCause() == null ? "" : (" Cause: "+ex.getCause())) ;
        }
        return errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public LTKException getLTKException() {
        return mLTKException;
    }

    public PlaceError getPlaceError() {
        return mPlaceError;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setPlaceError(PlaceError placeError) {
        this.mPlaceError = placeError;
    }

}

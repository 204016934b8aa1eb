package com.evridor.common.qa;

import com.evridor.common.LTKListener;

/**
 * Listener of a QA log upload; uploadComplete gets the server's message and the upload state.
 */
public interface QALogUploadListener extends LTKListener {

    void uploadComplete(String message, int state);
}

/*
 * Upload listener whose every callback does nothing, for starting a QA log upload when no caller
 * needs progress, error, completion or timeout reports.
 */
package com.jalnetec.app.nexgen.qalog;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.qa.QALogUploadListener;

public class EmptyQALogUploadListener implements QALogUploadListener {

	@Override
	public void onRequestStart(LTKRequest request) {

	}

	@Override
	public void onRequestProgress(int status, LTKRequest request) {
	}

	@Override
	public void onRequestError(LTKException ex, LTKRequest request) {
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
	}

	/**
	 * The upload result message and state are dropped as well.
	 */
	@Override
	public void uploadComplete(String message, int state) {
	}
}

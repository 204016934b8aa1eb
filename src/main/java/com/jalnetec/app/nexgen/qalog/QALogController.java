/*
 * Abstract contract that a QA log backend fills in to switch logging, record messages, run or
 * cancel one upload, and supply the texts for its upload and clear actions.
 */
package com.jalnetec.app.nexgen.qalog;

import com.evridor.common.qa.QALogUploadListener;

public abstract class QALogController {

	protected abstract void startUpload(QALogUploadListener listener);

	protected abstract void setEnabled(boolean value);

	protected abstract boolean isEnabled();

	protected abstract void logMessage(String message);

	protected abstract void cancelUpload();
	
	protected abstract boolean isBusy();
	
	protected abstract String getUploadLabel();

	protected abstract String getClearLabel();

	
}

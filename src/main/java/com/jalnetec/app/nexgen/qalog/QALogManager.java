/*
 * Backs the QA log contract with the imported QA log handler and upload request classes through
 * one lazily built instance. Building that instance starts verbose QA logging on the application
 * context. It also creates the single upload request that startUpload and cancelUpload both reuse,
 * while clearing uses a fresh request. The enabled flag lives in the handler's static state rather
 * than in this object.
 */
package com.jalnetec.app.nexgen.qalog;

import com.evridor.common.qa.QALogFeatureHandler;
import com.evridor.common.qa.QALogUploadListener;
import com.evridor.common.qa.QALogUploadRequest;
import com.jalnetec.app.nexgen.core.NavigationApp;

public class QALogManager extends QALogController {

	private static QALogManager instance;
	private QALogUploadRequest uploadRequest;

	private QALogManager() {
		uploadRequest = new QALogUploadRequest();
		QALogFeatureHandler.startQAlog(
				NavigationApp.getInstance().getContext(), QALogFeatureHandler.QALogLevel.VERBOSE);
	}

	public static QALogManager getInstance() {
		if (instance == null) {
			instance = new QALogManager();
		}
		return instance;
	}

	@Override
	public void startUpload(QALogUploadListener uploadListener) {
		// The context and listener are handed over first, and startRequest then runs the upload.
		uploadRequest.Upload(NavigationApp.getInstance().getContext(),
				uploadListener);
		uploadRequest.startRequest();
	}

	@Override
	public void logMessage(String msg) {
		// Null messages are rejected before reaching the log.
		if (msg == null) {
			throw new IllegalArgumentException("invalid message");
		}
		QALogUploadRequest.logMessage(msg);
	}

	@Override
	public void setEnabled(boolean value) {
		QALogFeatureHandler.setQALogingAvail(value);
	}

	@Override
	public boolean isEnabled() {
		return QALogFeatureHandler.isQALogingAvail();
	}

	@Override
	public void cancelUpload() {
		uploadRequest.cancelRequest();
	}

	@Override
	public boolean isBusy() {
		return false;
	}
	
	/**
	 * Empties the recorded QA log, the action behind getClearLabel.
	 */
	public void clearLogs() {
		new QALogUploadRequest().Clear();
	}

	@Override
	protected String getUploadLabel() {
		return "Upload QA Log";
	}

	@Override
	protected String getClearLabel() {
		return "Clear QA Log";
	}


}

/*
 * A Runnable posted by ServiceQALogUploadManager to report an error. run wraps the stored code in
 * NBException and then LTKException, and passes it to the manager's uploadListener with a null
 * request.
 */
package com.evridor.common.qa;

import com.evridor.common.LTKException;
import com.jalnetec.core.NBException;

class ServiceQALogUploadManager$ErrorNotifier implements Runnable {
	final ServiceQALogUploadManager manager;
		
		private int errorCode;

		public ServiceQALogUploadManager$ErrorNotifier(
				ServiceQALogUploadManager listManager,
				int error) {
			manager = listManager;
			errorCode = error;
		}

		public void run() {
			NBException exp = new NBException(errorCode);
			LTKException LTKexp = new LTKException(exp);
			manager.uploadListener.onRequestError(LTKexp,
					null);
		}
	}

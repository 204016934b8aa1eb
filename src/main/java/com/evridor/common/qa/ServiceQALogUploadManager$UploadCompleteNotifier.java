/*
 * A Runnable that carries an upload response message and an integer code, and when run hands both
 * to the manager's uploadListener.uploadComplete.
 */
package com.evridor.common.qa;

class ServiceQALogUploadManager$UploadCompleteNotifier implements Runnable {
	final ServiceQALogUploadManager manager;
		
		private String message;
		private int anInt;

		public ServiceQALogUploadManager$UploadCompleteNotifier(
				ServiceQALogUploadManager  listManager,
				String string, int anInt1) {
			manager = listManager;
			anInt = anInt1;
			message = string;
		}

		public void run() {
			manager.uploadListener.uploadComplete(message, anInt);
		}
	}

/*
 * A Runnable that, when run, passes the stored progress value to the manager's uploadListener with
 * a null request.
 */
package com.evridor.common.qa;

class ServiceQALogUploadManager$ProgressNotifier implements Runnable {
	final ServiceQALogUploadManager manager;
		
		private int anInt;

		public ServiceQALogUploadManager$ProgressNotifier(
				ServiceQALogUploadManager  listManager,
				int anInt1) {
			manager = listManager;
			anInt = anInt1;
		}

		public void run() {
			manager.uploadListener.onRequestProgress(
					anInt, null);
		}
	}

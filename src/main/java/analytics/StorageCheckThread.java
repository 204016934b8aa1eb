/*
 * One-shot worker that compacts stores 0 and 3 and logs any exception. Whether or not compaction
 * fails, it then clears DataManager's reference to it, so startStorageCheck can start a new
 * thread.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;

class StorageCheckThread extends ExceptionReportingThread {
	final DataManager manager;

	public StorageCheckThread(DataManager owner) {
		super("Storage Check Thread");
		manager = owner;
	}

	@Override
	public void run() {
		DebugLog.info("[DM] Storage Check Thread: entering");

		try {
			manager.storages[0].compact();
			manager.storages[3].compact();
			
			DebugLog.info("[DM] Storage Check Thread: exiting ");
		} catch (Exception e) {
			DebugLog.logException(e);
		}

		manager.clearStorageCheck();
	}
}

/*
 * Runs on the insert thread after the idle delay that AddRecordTask posts. If a transaction is
 * open and no insert message (what 1) is still queued, it commits and quits the insert thread. It
 * then clears the shared static handles so that the next addRecord call starts a fresh thread.
 */
package analytics;

import android.database.sqlite.SQLiteException;

class CloseIdleTask implements Runnable
{
	final SqliteStoreImpl store;

	CloseIdleTask(SqliteStoreImpl s)
	{
		store = s;
	}

	@Override
	public void run()
	{
		synchronized (SqliteStoreImpl.lock)
		{
			try
			{
				// 1 is the insert message id
				if (SqliteStoreImpl.transactionOpen && !SqliteStoreImpl.handler.hasMessages(1))
				{
					SqliteStoreImpl.insertThread.endTransaction();
					SqliteStoreImpl.transactionOpen = false;
					// Shutdown the thread.
					SqliteStoreImpl.insertThread.quit();
					// With handler null, addRecord builds a new InsertThread and Handler on its
					// next call.
					SqliteStoreImpl.insertThread = null;
					SqliteStoreImpl.handler = null;
					SqliteStoreImpl.pendingClose = null;
				}
			}
			catch (SQLiteException e)
			{
				Log2.logThrowable(e, 2251799813685248L, (byte) 1);
			}
		}
	}
}

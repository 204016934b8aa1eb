package analytics;

import android.database.sqlite.SQLiteException;

import java.util.concurrent.BlockingQueue;

/**
 * Used by closeTransactions. It commits any open transaction and stops the insert thread. The
 * queue is always filled so the caller's poll can return before its timeout.
 */
final class CloseStoreTask implements Runnable
{

	final BlockingQueue<Integer> queue;

	final Thread thread;

	CloseStoreTask(BlockingQueue<Integer> q, Thread t)
	{
		queue = q;
		thread = t;
	}

	@Override
	public void run()
	{
		try
		{
			synchronized (SqliteStoreImpl.lock)
			{
				// An open transaction is committed; the insert thread is reset either way.
				if (SqliteStoreImpl.transactionOpen)
				{
					SqliteStoreImpl.insertThread.endTransaction();
					SqliteStoreImpl.transactionOpen = false;
				}
				// Shutdown any writer threads that are open.
				if (SqliteStoreImpl.insertThread != null)
				{
					SqliteStoreImpl.insertThread.quit();
				}
				SqliteStoreImpl.insertThread = null;
				SqliteStoreImpl.handler = null;
				SqliteStoreImpl.pendingClose = null;
				SqliteStoreImpl.insertError = null;
			}
		}
		catch (SQLiteException e)
		{
			Log2.logThrowable(e, 2251799813685248L, (byte) 1);
		}
		finally
		{
			try
			{
				queue.put(0);
			}
			catch (InterruptedException e)
			{
				// Provide the opportunity for the application to handle
				// this situation of the calling thread.
				thread.interrupt();
			}
		}
	}
}

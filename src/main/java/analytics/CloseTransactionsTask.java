package analytics;

import java.util.concurrent.BlockingQueue;

/**
 * Runs on the insert thread and commits the open transaction, but leaves the thread running. The
 * queue is always filled so the waiting reader's poll returns.
 */
class CloseTransactionsTask implements Runnable
{
	final SqliteStoreImpl store;

	final BlockingQueue<Integer> queue;

	final Thread thread;

	CloseTransactionsTask(SqliteStoreImpl s, BlockingQueue<Integer> q, Thread t)
	{
		store = s;
		queue = q;
		thread = t;
	}

	@Override
	public void run()
	{
		try
		{
			synchronized (store.lock)
			{
				if (store.transactionOpen)
				{
					store.insertThread.endTransaction();
					store.transactionOpen = false;
				}
			}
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

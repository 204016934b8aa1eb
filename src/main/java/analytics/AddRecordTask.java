package analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.BlockingQueue;

/**
 * Runs one insert on the insert thread, inside a transaction shared by consecutive inserts. The
 * caller receives the row id. On failure it receives -1 with insertError set, so addRecord retries
 * on its own thread.
 */
class AddRecordTask implements Runnable
{
	final SqliteStoreImpl store;

	final byte[] data;

	final BlockingQueue<Integer> queue;

	final Thread thread;

	AddRecordTask(SqliteStoreImpl s, byte[] d, BlockingQueue<Integer> q, Thread t)
	{
		store = s;
		data = d;
		queue = q;
		thread = t;
	}

	@Override
	public void run()
	{
		int write = -1;
		try 
		{
			ContentValues values = new ContentValues();
			synchronized (store.lock)
			{
				if (!store.transactionOpen)
				{
					store.insertThread.beginTransaction();
					store.transactionOpen = true;
				}
				values.put(store.valueColumn, data);
				SQLiteDatabase db = store.dbHelper.getWritableDatabase();
				write = (int)db.insert("'" + store.tableName + "'", null, values);
				
				// Kick closing the transaction back by a few milliseconds.
				Runnable close = store.getCloseRunnable();
				// Removing the task before posting keeps at most one close queued. Each insert
				// restarts the LOCK_WAIT_MS idle timer.
				SqliteStoreImpl.handler.removeCallbacks(close);
				SqliteStoreImpl.handler.postDelayed(close, SqliteStoreImpl.LOCK_WAIT_MS);
			}
		}
		catch (Throwable e)
		{
			// Record the problem, have the thread retry the operation.
			SqliteStoreImpl.insertError = e;
			write = -1;
		}
		finally
		{
			try
			{
				// Exactly one value is always put, so the caller's take() returns.
				queue.put(write);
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

package analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * SqliteStoreImpl uses a local DB to store application records
 */
public class SqliteStoreImpl implements StreamReader
{
	/**
	 * Message code for insert tasks. CloseIdleTask checks hasMessages(1), so the two values must
	 * stay equal.
	 */
	private static final int MSG_INSERT = 1;

	/** The amount of time to wait for another write request before closing a db transaction. */
	protected static final int LOCK_WAIT_MS = 100;

	/** The lock the object used to synchronize handler and transactionOpen. */
	static final Object lock = new Object();

	/** Handler used by writes to the store to maintain insert performance. */
	static Handler handler;

	/** Thread used by writes to the store to maintain insert performance. */
	static InsertThread insertThread;

	/** Flag to keep track of whether an insert transaction is open. */
	static boolean transactionOpen;

	/** Storage for any insert error. */
	static Throwable insertError;

	/**
	 * The one shared idle-close task, created lazily by getCloseRunnable. Every shutdown of the
	 * insert thread sets it back to null.
	 */
	static Runnable pendingClose;

	protected DbAccess dbHelper;

	protected boolean tableExists;

	protected String tableName;


	protected String storeName = "NIMSTORE";

	protected final String valueColumn = "value";

	protected int version;

	protected boolean open;

	Context context;

	/** ID for next write operation. */
	protected volatile int nextId;


	/**
	 * Does not query the table, so tableExists stays false and nextId stays 0. Until tableExists
	 * is set, iterator() throws and position() returns 0.
	 */
	public SqliteStoreImpl(Context c, String name)
	{
		dbHelper = new DbAccess(c);
		this.context = c;
		tableName = name;
		open = true;
	}

	/**
	 * Looks the table up in sqlite_master and creates it when create is true. If the table is
	 * missing and create is false, the store is left closed and its operations throw "Store
	 * Closed".
	 */
	public SqliteStoreImpl(Context c, String name, boolean create)
	{
		context = c;
		Cursor cursor = null;
		Cursor recordsCursor = null;
		try
		{
			dbHelper = new DbAccess(c);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// This makes insertions much faster
			db.execSQL("PRAGMA synchronous = OFF");
			tableName = name;
			cursor =
				db.rawQuery("SELECT * FROM  'Sqlite_master' where type='table' and name='" +
					tableName + "'", null);
			if (cursor != null && cursor.getCount() > 0)
			{
				tableExists = true;
				cursor.close();
			}
			else
			{
				if (cursor != null)
				{
					cursor.close();
					cursor = null;
				}
				if (create)
				{
					db.execSQL("CREATE TABLE IF NOT EXISTS  '" + name +
						"' (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						valueColumn + " BLOB);");
					tableExists = true;
				}
				else
				{
					open = false;
					tableExists = false;
				}
			}
			if (tableExists)
			{
				version = db.getVersion();
				// The next id follows the highest id in the table
				String sql = "SELECT MAX(id)  FROM '" + name + "'";
				recordsCursor = db.rawQuery(sql, null);
				if (recordsCursor != null)
				{
					// MAX without GROUP BY always returns exactly one row, so open is set whenever
					// the table exists and this query runs.
					if (recordsCursor.moveToFirst())
					{
						// For example, a highest id of 41 gives nextId 42, which available()
						// reports.
						nextId = recordsCursor.getInt(0) + 1;
						tableExists = true;
						open = true;
					}
					recordsCursor.close();
				}
			}
		}
		catch (WrappedException ex)
		{
			Log2.logThrowable(ex, 2251799813685248L, (byte) 1);
		}
		finally
		{
			try
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (recordsCursor != null)
				{
					recordsCursor.close();
				}
			}
			catch (SQLiteException e)
			{
				Log2.logThrowable(e, 2251799813685248L, (byte) 1);
			}
		}
	}


	/**
	 * Always hands out the same instance while one exists, so removeCallbacks with it cancels any
	 * earlier posting.
	 */
	Runnable getCloseRunnable()
	{
		if (pendingClose == null)
		{
			pendingClose = new CloseIdleTask(this);
		}
		return pendingClose;
	}


	/**
	 * Waits for the result of an already queued task, then restores the interrupt status.
	 */
	private static Integer takeUninterruptibly(BlockingQueue<Integer> queue)
	{
		while (true)
		{
			try
			{
				Integer value = queue.take();
				Thread.currentThread().interrupt();
				return value;
			}
			catch (InterruptedException e)
			{
				// Keep waiting for the result.
			}
		}
	}


	/**
	 * Ends any open insert transaction and stops the insert thread, waiting at most LOCK_WAIT_MS
	 * for the handler to finish. If the wait times out or is interrupted, it returns without
	 * reporting it.
	 */
	public static void closeTransactions()
	{
		final Thread caller = Thread.currentThread();
		caller.setUncaughtExceptionHandler(new CloseTransactionsExceptionHandler());
		BlockingQueue<Integer> queue = null;
		synchronized (lock)
		{
			if (transactionOpen && handler != null && insertThread != null)
			{
				queue = new ArrayBlockingQueue<Integer>(1);
				// Drop the queued idle close, because CloseStoreTask does the same work right
				// away.
				if (pendingClose != null)
				{
					handler.removeCallbacks(pendingClose);
				}
				handler.post(new CloseStoreTask(queue, caller));
			}
		}

		if (queue != null)
		{
			try
			{
				queue.poll(LOCK_WAIT_MS, TimeUnit.MILLISECONDS);
			}
			catch (InterruptedException e)
			{
				// Nothing to do.
			}
		}
	}


	/**
	 * Add a record to the store
	 */
	@Override
	public int addRecord(final byte[] record, int offset, int numBytes, boolean markPending)
	{
		if (!open)
		{
			throw new WrappedException("Store Closed");
		}

		// Blocks until the insert thread hands back the new row id. One insert thread and one
		// transaction are shared by all stores through static fields.
		final Thread caller = Thread.currentThread();
		caller.setUncaughtExceptionHandler(new AddRecordExceptionHandler(this));
		BlockingQueue<Integer> queue = new ArrayBlockingQueue<Integer>(1);
		AddRecordTask task = new AddRecordTask(this, record, queue, caller);
		synchronized (lock)
		{
			if (handler == null)
			{
				insertThread = new InsertThread(this);
				insertThread.start();
				handler = new Handler(insertThread.getLooper());
			}
			else
			{
				// Another insert is coming, so the idle close is held back. AddRecordTask posts it
				// again after the insert.
				Runnable pending = getCloseRunnable();
				handler.removeCallbacks(pending);
			}
			Message msg = Message.obtain(handler, task);
			msg.what = MSG_INSERT;
			handler.sendMessage(msg);
		}
		// Wait for the record to be added while holding up the caller thread.
		Integer returnValue = 0;
		try
		{
			// take() waits without a time limit. The task always puts one value, even when it
			// fails.
			returnValue = queue.take();
		}
		catch (InterruptedException e)
		{
			// The queued task still inserts the record, so wait for its result and keep the
			// interrupt status.
			returnValue = takeUninterruptibly(queue);
		}

		// Did an error occur or did no result arrive?
		if (insertError != null || returnValue == null)
		{
			// Clear the shared error before retrying, so the next caller does not see it.
			insertError = null;
			// Close any open transactions or remove any pending close task.
			synchronized (lock)
			{
				if (handler != null)
				{
					// Withdraw the task in case it has not run yet, then end any open batch
					// transaction before inserting directly.
					handler.removeCallbacks(task);
					handler.removeCallbacks(getCloseRunnable());
					if (transactionOpen)
					{
						handler.post(getCloseRunnable());
					}
				}
			}
			// Try inserting the record on this thread.
			ContentValues values = new ContentValues();
			try
			{
				values.put(valueColumn, record);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Fallback insert on the caller's thread. The insert returns -1 on failure, and
				// that value is passed back unchanged.
				returnValue = (int)db.insert("'" + tableName + "'", null, values);
			}
			catch (SQLiteException e)
			{
				throw new WrappedException(e.getMessage(), e);
			}
		}

		return returnValue;
	}


	@Override
	public ProgressSource iterator(ObjectComparator comparator)
	{
		// The iterator loads every id and value when it is built. Later inserts are not seen.
		if (tableExists && open)
		{
			// Records are enumerated on the calling thread while inserts occur
			// on another.
			return new RecordIterator(this, comparator);
		}
		else
		{
			throw new WrappedException("Store Closed");
		}
	}


	/**
	 * Removes a record from store
	 */
	@Override
	public void removeRecord(int recordId, boolean pending)
	{
		if (open)
		{
			try
			{
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.delete("'" + tableName + "'", "id =" + recordId, null);
			}
			catch (SQLiteException e)
			{
				Log2.logThrowable(e, 2251799813685248L, (byte) 1);
			}
		}
		else
		{
			throw new WrappedException("Store Closed");
		}
	}


	@Override
	public void updateRecord(int pos, byte[] rec, int off, int len, boolean pend)
	{
		if (open)
		{
			try
			{
				ContentValues values = new ContentValues();
				values.put(valueColumn, rec);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				int count =
					db.update("'" + tableName + "'", values, "id" + "=?", new String[]{
						String.valueOf(pos)});
				// No row has that id, so the record is appended instead. It gets a new id, not
				// pos.
				if (0 == count)
				{
					addRecord(rec, off, len, true);
				}
			}
			catch (Exception e)
			{
				throw new WrappedException(e.getMessage(), e);
			}
		}
		else
		{
			throw new WrappedException("Store Closed");
		}
	}


	boolean isTableReady()
	{
		return tableExists;
	}


	/**
	 * Gets a record from the store
	 */
	@Override
	public byte[] getRecord(int pos)
	{
		Cursor record = null;

		// End any open insert transaction first, waiting up to LOCK_WAIT_MS, so that batched rows
		// are committed before the read.
		if (open)
		{
			final Thread caller = Thread.currentThread();
			caller.setUncaughtExceptionHandler(new GetRecordExceptionHandler(this));
			BlockingQueue<Integer> queue = null;
			synchronized (lock)
			{
				if (transactionOpen)
				{
					queue = new ArrayBlockingQueue<Integer>(1);
					handler.removeCallbacks(getCloseRunnable());
					handler.post(new CloseTransactionsTask(this, queue, caller));
				}
			}

			if (queue != null)
			{
				try
				{
					queue.poll(LOCK_WAIT_MS, TimeUnit.MILLISECONDS);
				}
				catch (InterruptedException e)
				{
					// Nothing to do.
				}
			}

			try
			{
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				String sql = "SELECT " + valueColumn + "  FROM '" + tableName + "' WHERE id = " + pos;
				record = db.rawQuery(sql, null);
				if (record != null && record.moveToFirst())
				{
					return (record.getBlob(0));
				}
	      }
	      catch (Exception e)
	      {
	      	throw new WrappedException(e.getMessage(), e);
	      }
	      finally
	      {
	      	if (record != null)
	      	{
		      	try
	  				{
	      			record.close();
	  				}
	  				catch (SQLiteException e)
	  				{
	  					Log2.logThrowable(e, 2251799813685248L, (byte) 1);
	  				}
	      	}
	      }
		}
		else
		{
			throw new WrappedException("Store Closed");
		}
		// Reached when no row has that id.
		return null;
	}


	@Override
	public void clear()
	{
		// Closes the connection and marks the store closed, but keeps the rows. refresh() is the
		// call that deletes them.
		dbHelper.close();
		context = null;
		open = false;
	}


	@Override
	public int available()
	{
		// One past the highest id found when the store was opened. Nothing in this class advances
		// it after an insert.
		return nextId;
	}


	@Override
	public int position()
	{
		Cursor pendingCmdsCursor = null;
		int total = 0;
		// Returns a row count, not an id. It is 0 when the table is absent or the query fails.
		if (tableExists)
		{
			try
			{
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				String sql = "SELECT COUNT(id) FROM '" + tableName + "'";
				pendingCmdsCursor = db.rawQuery(sql, null);
				if (pendingCmdsCursor != null && pendingCmdsCursor.moveToFirst())
				{
					total = pendingCmdsCursor.getInt(0);
				}
			}
			catch (Exception e)
			{
					Log2.logThrowable(e, 2251799813685248L, (byte) 1);
			}
			finally
			{
				if (pendingCmdsCursor != null)
				{
					pendingCmdsCursor.close();
				}
			}
		}
		return total;
	}


	@Override
	public void refresh()
	{
		if (open)
		{
			try
			{
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Removes every row. AUTOINCREMENT keeps old ids from being handed out again. When
				// the store is closed, this method does nothing.
				db.execSQL("DELETE FROM '" + tableName + "'");
			}
			catch (SQLiteException e)
			{
				throw new WrappedException(e.getMessage(), e);
			}
		}
	}

	@Override
	public void flush()
	{
		// Nothing to do
	}

	@Override
	public long length2()
	{
		return 0;
	}

}

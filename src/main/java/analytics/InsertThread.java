package analytics;

import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;

/**
 * Insert thread for the store
 *
 */
class InsertThread extends HandlerThread
{
	/**
	 * Looper thread that runs every insert task. Each transaction opens its own DbAccess
	 * connection, which endTransaction closes again.
	 */
	final SqliteStoreImpl store;

	private SQLiteDatabase database;

	private DbAccess dbHelper;

	/**
	 * Constructor
	 */
	public InsertThread(SqliteStoreImpl s)
	{
		super("InsertThread");
		store = s;
		setUncaughtExceptionHandler(new InsertThreadExceptionHandler(this, store));
	}

	/**
	 * Begins a database transaction.
	 * 
	 * @see android.database.sqlite.SQLiteDatabase#beginTransaction()
	 */
	public void beginTransaction()
	{
		Log2.log("beginTransaction", 2251799813685248L, (byte) 8);
		try
		{
			dbHelper = new DbAccess(store.context);
			database = dbHelper.getWritableDatabase();
			database.beginTransaction();
		}
		catch (WrappedException ex)
		{
			Log2.logThrowable(ex, 2251799813685248L);
		}
	}

	/**
	 * Ends a database transaction.
	 * 
	 * @see android.database.sqlite.SQLiteDatabase#endTransaction()
	 */
	public void endTransaction()
	{
		Log2.log("endTransaction", 2251799813685248L, (byte) 8);
		// The database is not open if beginTransaction has not opened it.
		if (database != null)
		{
			try
			{
				// Marking success makes endTransaction commit instead of rolling back.
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				Log2.logThrowable(e, 2251799813685248L);
			}
			finally
			{
				// Runs even if marking success fails, so the transaction is always ended and its
				// helper always closed.
				database.endTransaction();
				if (dbHelper != null)
				{
					dbHelper.close();
					dbHelper = null;
				}
				database = null;
			}
		}
		else
		{
			Log2.log("InsertThread db connection is NULL!", 2251799813685248L, (byte) 1);
		}
	}
}

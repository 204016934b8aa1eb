/*
 * Hands out SqliteStore tables by identifier through one shared instance, and drops them from the
 * database on remove.
 */
package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CacheManager2 implements ServiceLookup
{
	private Context context;

	private static CacheManager2 instance = null;

	private CacheManager2(Context context)
	{
		this.context = context;
	}

	/**
	 * The instance is created on the first call; later calls return it and ignore their context.
	 */
	public static final CacheManager2 getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new CacheManager2(context);
		}
        return instance;
	}
	
	
	/**
	 * Closes store transactions and forgets the instance, so the next getInstance builds a new one
	 * with that call's context.
	 */
	public static void closeAll()
	{		
		SqliteStoreImpl.closeTransactions();
		instance = null;
	}

	@Override
	public StreamReader lookup(String identifier, boolean isWriter)
	{
		try
		{
			SqliteStoreImpl item = new SqliteStore(context, identifier, isWriter);

			// A table that is not ready is cleared and reported as not found. Every failure, this
			// one included, leaves as a WrappedException carrying only the message.
			if (item.isTableReady())
			{
				return item;
			}
			else
			{
				item.clear();
				throw new WrappedException(identifier + " Not found");
			}
		}
		catch (Exception ex)
		{
			throw new WrappedException(ex.getMessage());
		}

	}

	@Override
	public void remove(String identifier)
	{
		try
		{
			SqliteStoreImpl item = new SqliteStore(context, identifier, false);
			if (item.isTableReady())
			{
				DbAccess dbAccess = new DbAccess(context);
				SQLiteDatabase db = dbAccess.getWritableDatabase();

				// Single quotes are doubled so the identifier stays inside the quoted table name.
				db.execSQL("DROP TABLE IF EXISTS '" + identifier.replace("'", "''") + "'");

				dbAccess.close();
			}
			item.clear();
		}
		catch (Exception ex)
		{
			throw new WrappedException(ex.getMessage(), ex);
		}
	}

	@Override
	public BlobStore find(String identifier, boolean isWriter)
	{
		return new SqliteStore(context, identifier, isWriter);
	}

	
	public void resetInstance(){
		instance = null;
	}
}

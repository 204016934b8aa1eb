package analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Comparator;

/**
 * This class provides access to a collection of records in the store
 */
class RecordIterator implements Comparator, ProgressSource
{
	/** Holds the records of store*/
	private StoreRecord[] records;

	/** Element of pointing the next record */
	private int position;

	/** The object that compares two records in the store*/
	private ObjectComparator filter;

	final SqliteStoreImpl store;

	/** Constructor*/
	RecordIterator(SqliteStoreImpl s, ObjectComparator f)
	{
		store = s;
		// The array is sized from the row count at construction time. loadRecords then fills it in
		// query order.
		records = new StoreRecord[store.position()];
		loadRecords();
		if (f != null)
		{
			filter = f;
		}
		position = 0;
	}


	/** Populates the records array with the records from the store */
	private void loadRecords()
	{
		Cursor cursor = null;
		int index = 0;
		try
	 	{
			SQLiteDatabase db = store.dbHelper.getReadableDatabase();
			String sql = "SELECT id, " + store.valueColumn + "  FROM '" + store.tableName + "'";
			cursor = db.rawQuery(sql, null);
			// Any exception stops loading and is only logged. Entries after the last loaded row
			// stay null.
			while(cursor.moveToNext())
			{
				StoreRecord item = new StoreRecord(store);
				int id = cursor.getInt(0);
				byte[] temp = cursor.getBlob(1);
				item.value = temp;
				item.id = id;
				records[index] = item;
				++index;
			}
	 	}
	 	catch (Exception e)
	 	{
			Log2.logThrowable(e, 2251799813685248L, (byte) 1);
		}
	 	finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}


	@Override
	public boolean isComplete()
	{
		// True while records remain. getProgress throws once this is false.
		return (position < records.length);
	}


	@Override
	public int getProgress()
	{
		int progress=0;
		if (position < records.length)
		{
			// Returns the record's row id, not a percentage, and moves to the next record.
			progress = records[position++].id;
		}
		else
		{
			throw new WrappedException("No More Records");
		}
		return progress;
	}


	/**
	 * Releases the resources of <code>RecordIterator</code>.
	 */
	void release()
	{
		// After release, isComplete and getProgress must not be called, because records is null.
		records = null;
		filter = null;
		position = 0;
	}


	/**
	 * Compares the two records with the filter
	 */
	@Override
	public int compare(Object object1, Object object2)
	{
		StoreRecord temp1 = ((StoreRecord)object1);
		StoreRecord temp2 = ((StoreRecord)object2);
		return filter.compare(temp1.value, temp2.value);
	}

}

/*
 * Holds one row read by RecordIterator: its autoincrement id and value blob.
 */
package analytics;

class StoreRecord
{
	int id;

	byte[] value;

	final SqliteStoreImpl store;

	StoreRecord(SqliteStoreImpl s)
	{
		store = s;
	}
}

/*
 * Stores PlaceRecord rows in one SQLite table whose name is given at construction, and keeps
 * per-row sync state: a modification flag, a deletion flag that marks rows for a later purge, and
 * server and local ids. toContentValues maps a record to columns, and readRecord reads it back by
 * column position, so those positions depend on the column order that onOpen creates. List queries
 * run through queryList and single-row lookups through queryFirst; counts run raw SQL through
 * DatabaseUtils.longForQuery.
 */
package analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;
import java.util.Vector;

public class PlaceStore2 extends DbTransactionHelper {
	public static final String TABLE_FAVORITES = "favorites";
	public static final String TABLE_RECENTS = "recents";

	public static final int SYNC_FLAG_SYNCED = 1;
	public static final int MOD_FLAG_MODIFIED = 1;
	public static final int DEL_FLAG_DELETED = 1;
	public static final int DEFAULT_FLAG_CLEAR = 0;


	private static final String TAG = "PlaceStore";

	private static final String COLUMN_RID = "rid";
	private static final String COLUMN_DATA = "data";
	private static final String COLUMN_TIMESTAMP = "timestamp";
	private static final String COLUMN_LOCAL_ID = "local_id";
	private static final String COLUMN_SERVER_ID = "server_id";
	private static final String COLUMN_SYNC_FLAG = "sync_flag";
	private static final String COLUMN_MOD_FLAG = "mod_flag";
	private static final String COLUMN_DEL_FLAG = "del_flag";
	private static final String COLUMN_ORDER_NO = "order_no";



	/**
	 * The table every method works on; TABLE_FAVORITES and TABLE_RECENTS are names a caller can
	 * pass as the key.
	 */
	private String tableName;    

	public PlaceStore2( PlaceDbHelper helper, String key) 
	{
		super( helper);
		tableName = key;
	}
	
	/**
	 * Only queryList applies this order, newest timestamp first; queryFirst runs unordered.
	 */
	protected String getOrderClause() {
		return COLUMN_TIMESTAMP + " DESC";
	}
	
	/**
	 * rid is left out of the values, so SQLite assigns it through autoincrement; insert returns -1
	 * on failure, and that value is then stored in the record as well.
	 */
	public void insert2(PlaceRecord rec) {
		ContentValues values = toContentValues( rec);
		long rid = getDatabase().insert(tableName, null, values);
		rec.setRid( rid );
	}
	
	/**
	Get all PlaceRecord from database
	Return: A List object contains all PlaceRecords.
	**/
	public List getAll() {
		// Includes rows flagged as deleted, unlike getActiveRecords.
		return queryList( null );
	}

	public PlaceRecord findByRid( long rid) {
		return queryFirst(COLUMN_RID + " = " + rid);
	}




	public void update2(PlaceRecord rec) {
		ContentValues values = toContentValues( rec);
		// Rewrites every column except rid with the record's current values, matching on rid.
		getDatabase().update(tableName, values, COLUMN_RID + " = ?", new String[] { Long.toString( rec.getRid())});
	}



	public void deleteByRid (long rid) {

		getDatabase().delete(tableName, COLUMN_RID+"=?", new String[] { Long.toString( rid) });
	}

	/**
	 * Only the first n ids are used, and an n of 0 or less skips the call, which would otherwise
	 * build an empty "in ()" list. For {5, 9, 12} with n = 2, the clause is rid in (5, 9).
	 */
	public void deleteByIds( long[] rids, int n) {
		if ( n > 0) {
			String where = COLUMN_RID + " in " + formatIdList( rids, n);
			getDatabase().delete( tableName, where, null);
		}
	}

	public void markDeleted( long[] rids, int n) {
		if ( n > 0) {
			String where = COLUMN_RID + " in " + formatIdList( rids, n);
			ContentValues values = new ContentValues();
			// Soft delete: the rows stay until deleteMarkedDeleted runs, and their mod_flag is
			// left untouched.
			values.put( COLUMN_DEL_FLAG, 1);
			getDatabase().update( tableName, values, where, null);
		}

	}

	public void deleteByServerId (int serverId) {
		getDatabase().delete(tableName,  COLUMN_SERVER_ID + " = " + serverId, null);
	}	

	public void markSynced( int serverId, int localId) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_SERVER_ID, serverId);
		cv.put(COLUMN_SYNC_FLAG, 1);
		cv.put (COLUMN_MOD_FLAG, 0);
		
		// Matches on local_id rather than rid, so every row that shares the local id is updated.
		getDatabase().update(tableName, cv, "local_id=?", new String[] {Integer.toString( localId)});
	}
	
	public void clearModFlagByLocalId( int localId) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_MOD_FLAG, 0);
		getDatabase().update(tableName, cv, "local_id=?", new String[] {Integer.toString( localId)});
	}
	
	public void deleteAll() {
		getDatabase().delete(tableName, null, null);
	}

	public void deleteMarkedDeleted() {
		getDatabase().delete(tableName, COLUMN_DEL_FLAG + " = 1", null);
	}
	
	public boolean hasDeletedRecords() {
		String sql = "select count(*) from " + tableName + " where " + COLUMN_DEL_FLAG + " = 1";

		boolean status  = (int)DatabaseUtils.longForQuery( getDatabase(), sql, null) > 0;
		
		return status;
	}

	public void trimToLatest( int maxCount) {
		// Keeps the maxCount rows with the highest rid, which are the latest inserted because rid
		// autoincrements. With rids 1 to 10 and maxCount 3, rows 1 to 7 are deleted; a maxCount of
		// 0 deletes every row.
		getDatabase().delete( tableName, 
				COLUMN_RID + " not in (select " + COLUMN_RID + " from " + tableName + " order by " + COLUMN_RID + " desc limit ?)", 
				new String[] { Long.toString(maxCount)});
	}

	public int count3() {
		String sql = "select count(*) from " + tableName;

		return (int)DatabaseUtils.longForQuery( getDatabase(), sql, null);
	}

	public void clearAllModFlags() {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_MOD_FLAG, 0);
		getDatabase().update(tableName, cv, null, null);
	}

	public int countPendingChanges() {
		StringBuffer sb = new StringBuffer();
		sb.append ("select count(*) from "). append( tableName);
		// A row is pending when either its modification flag or its deletion flag is non-zero.
		sb.append( " where ").append(COLUMN_MOD_FLAG).append(" != ").append(0);
		sb.append( " or ").append(COLUMN_DEL_FLAG).append(" != ").append(0);
		
		String sql = sb.toString();
		
		return (int)DatabaseUtils.longForQuery( getDatabase(), sql, null);
	}
	
	public int countNotDeleted() {
		StringBuffer sb = new StringBuffer();
		sb.append ("select count(*) from "). append( tableName);
		sb.append( " where ").append(COLUMN_DEL_FLAG).append(" = ").append(0);

		String sql = sb.toString();
		return (int)DatabaseUtils.longForQuery( getDatabase(), sql, null);
	}


	private List queryList(String where) {
		List result = new Vector();
		
		String orderBy = getOrderClause();
		Cursor cursor = getDatabase().query( tableName, null, where, null, null, null, orderBy);

		try {
			// The cursor is closed in finally even if reading a row throws.
			while(cursor.moveToNext()) {
				result.add( readRecord(cursor));
			}
		}
		finally {
			cursor.close();
		}

		return result;
	}

	private PlaceRecord queryFirst(String where) {
		// No order is given, so when several rows match, which one comes first is left to SQLite.
		Cursor cursor = getDatabase().query( tableName, null, where, null, null, null, null);

		try {

			if ( cursor.moveToFirst()) {
				return readRecord( cursor);
			}
			else {
				return null;
			}
			
		}
		finally {
			cursor.close();
		}
	}

	private ContentValues toContentValues(PlaceRecord rec) {
		ContentValues values = new ContentValues();
		// rid is not put, so update2 cannot change it and insert2 lets the database choose it.
		values.put(COLUMN_DATA, rec.getData());
		values.put(COLUMN_TIMESTAMP, rec.getTimestamp());
		values.put(COLUMN_LOCAL_ID, rec.getLocalId());
		values.put(COLUMN_SERVER_ID, rec.getServerId());
		values.put(COLUMN_SYNC_FLAG, rec.getSyncFlag());
		values.put(COLUMN_MOD_FLAG, rec.getModFlag());
		values.put(COLUMN_DEL_FLAG, rec.getDelFlag());
		values.put(COLUMN_ORDER_NO, rec.getOrderNo());
		
		return values;
	}

	private PlaceRecord readRecord(Cursor cursor) {
		// Passing null columns to query returns every column in table order, so indexes 0 to 8
		// follow onOpen: rid, data, timestamp, local_id, server_id, sync_flag, mod_flag, del_flag,
		// order_no. Adding or moving a column there shifts these indexes.
		PlaceRecord rec = new PlaceRecord();
		rec.setRid( cursor.getLong( 0));
		rec.setData( cursor.getBlob( 1));
		rec.setTimestamp( cursor.getLong( 2));
		rec.setLocalId( cursor.getInt(3));
		rec.setServerId(cursor.getInt(4));
		rec.setSyncFlag(cursor.getInt(5));
		rec.setModFlag( cursor.getInt(6));
		rec.setDelFlag(cursor.getInt(7));
		rec.setOrderNo( cursor.getInt(8));
		return rec;
	}

	@Override
	public void onOpen (SQLiteDatabase db) {
		StringBuffer sb = new StringBuffer();

		sb.append("create table ").append(tableName).append(" (");
		sb.append(COLUMN_RID).append(" integer primary key autoincrement");
		sb.append(", ").append(COLUMN_DATA).append(" blob");
		sb.append(", ").append(COLUMN_TIMESTAMP).append(" datetime");
		sb.append(", ").append(COLUMN_LOCAL_ID).append(" integer default 0");
		sb.append(", ").append(COLUMN_SERVER_ID).append(" integer default 0");
		sb.append(", ").append(COLUMN_SYNC_FLAG).append(" integer default 0");
		// The default of 1 matches PlaceRecord's initial modFlag, so rows count as modified until
		// the flag is cleared.
		sb.append(", ").append(COLUMN_MOD_FLAG).append(" integer default 1");
		sb.append(", ").append(COLUMN_DEL_FLAG).append(" integer default 0");
		sb.append(", ").append(COLUMN_ORDER_NO).append(" integer default 0");

		sb.append(");");

		String sql = sb.toString();
		Log.d(TAG, sql);		

		db.execSQL(sql);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Any version change drops the table and all its rows before recreating it.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onOpen(db);
	}


	private String formatIdList(long[] rids, int n) {
		StringBuffer buf = new StringBuffer();
		buf.append("(");
		for (int i = 0; i < n; ++i) {
			if (i != 0) {
				buf.append(", ");
			}
			buf.append( rids[i]);
		}
		buf.append(")");

		return buf.toString();		
	}


	public List getActiveRecords() {
		// SQLite accepts == as equality, so this selects the rows whose del_flag is 0.
		return queryList( COLUMN_DEL_FLAG + " == " + DEFAULT_FLAG_CLEAR);	
	}

	public PlaceRecord findByServerId(long serverId) {
		return queryFirst( COLUMN_SERVER_ID + " = " + serverId);		
	}


}

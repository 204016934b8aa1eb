package com.evridor.search.ui.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evridor.common.util.Logt;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.LocationHistory;
import com.evridor.search.ui.model.SearchHistory;
import com.evridor.search.ui.model.Suggestion;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton sharing one static database handle. Most public methods use that handle
 * directly, so getInstance must run first.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	// DATABASE 
	private static final String DATABASE_NAME = "searchuikit.sqlite";
	private static final int DATABASE_VERSION = 1;

	// TAG
	private static final String TAG = SQLiteHelper.class.getSimpleName();

	// SINGLETON
	private static SQLiteHelper instance = null;

	private static SQLiteDatabase database;

	// Application's Context
	private static Context context;

	// APIs
	/**
	 * Get the instance of this class.
	 */
	public static synchronized SQLiteHelper getInstance(Context context) {
		if (context == null) {
			throw new NullPointerException("Context must not be null");
		}
		// The application context is stored so the static field never holds an Activity; it is
		// refreshed on every call even though the helper is built only once.
		SQLiteHelper.context = context.getApplicationContext();
		if (instance == null) {
			instance = new SQLiteHelper();
		}
		// Reopens the database if closeDatabase was called since the last getInstance.
		instance.openDatabase();
		return instance;
	}

	// CONSTRUCTOR
	private SQLiteHelper() {
		// The constructor reads the static context, so it must be set before construction, as
		// getInstance does.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * close Cursor
	 * @param cursor
	 */
	private void close(Cursor cursor){
		try {
			if(cursor != null ) cursor.close();
		} catch (Exception e) {}
	}

	/**
	 * Matching key is the trimmed, lowercased name, so " Home " and "home" count as the same
	 * location.
	 */
	private String getLocationMatcher(LocationHistory locationHistory) {
		if (locationHistory != null) {
			return locationHistory.getName().trim().toLowerCase();
		}
		return "";
	}

	/**
	 * make sure no more than the limit location history saved
	 */
	private void deleteExcessiveLocationHistory() {
		// A count of -1 means it could not be read, and then nothing is deleted.
		int count = -1;
		// try test and delete
		Cursor cursor = database.rawQuery(LocationHistory.QUERY_COUNT_ALL, null);

		try {
			// test if we have too many locations saved
			if (cursor.getCount() == 1) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} finally {
			close(cursor);
		}

		// delete oldest location history record if excessive
		while (count > LocationHistory.MAX_LOCATION_HISTORY) {
			try {
				// find oldest
				cursor = database.rawQuery(LocationHistory.QUERY_FIND_OLDEST, null);
				cursor.moveToFirst();
				int id = cursor.getInt(cursor.getColumnIndex(LocationHistory.COLUMN_ID));

				// delete oldest
				database.delete(LocationHistory.TABLE_NAME, LocationHistory.COLUMN_ID + "=?", new String[] { String.valueOf(id) });
				count--;
			}
			catch (Exception e) { }
			finally {
				close(cursor);
			}
		}
	}

	/**
	 * make sure no more than 100 records saved
	 */ 
	private void deleteExcessiveSearchHistory(){
		int count = -1;
		//try test and delete
		Cursor cursor = database.rawQuery("select count(*) from UserSearchHistory", null);

		try {

			//test if we have too many search history records saved
			if(cursor.getCount() == 1){
				cursor.moveToFirst();
				count = cursor.getInt(0);

			}
		} finally {
			close(cursor);
		}
		// Each save adds at most one row, so deleting the single oldest row whenever the count
		// passes 100 keeps the table at 100 rows.
		if(count > 100){
			try {
				//find oldest
				cursor = database.rawQuery("select * from UserSearchHistory order by timestamp LIMIT 1", null);

				cursor.moveToFirst();
				int id = cursor.getInt(cursor.getColumnIndex("table_id"));

				//delete oldest
				database.execSQL("delete from UserSearchHistory where table_id=?", new Object[]{String.valueOf(id)});
			} finally {
				close(cursor);
			}
		}
	}

	/**
	 * Close the connection to the database.
	 */
	public synchronized void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	/**
	 * This method is used to delete all history from UserSearchHistory table
	 */
	public void deleteAllSearchHostory(){
		// The where clause 1 matches every row.
		database.delete("UserSearchHistory", "1", null);
	}

	/**
	 * Delete a location from the saved location list by its name
	 * @param locationHistory the location, matched by its name
	 * @return true if the location was found and deleted, else return false
	 */
	public boolean deleteLocation(LocationHistory locationHistory){
		// Requires getPlace to be non-null, although matching uses the name.
		if(locationHistory == null || locationHistory.getPlace() == null){
			return false;
		}
		Cursor cursor = null;
		try{
			// The lookup and the delete share one transaction, so the id found is still current
			// when it is deleted.
			database.beginTransaction();

			cursor = database.rawQuery(LocationHistory.QUERY_BY_PLACE_ADDRESS, new String[]{getLocationMatcher(locationHistory)});

			// if no such location exists, do nothing
			if(cursor.getCount() <= 0){
				// This return skips setTransactionSuccessful, so endTransaction rolls back;
				// nothing has been written at this point.
				return false;
			}
			cursor.moveToFirst();
			// Only the first matching row is deleted.
			int id = cursor.getInt(cursor.getColumnIndex(LocationHistory.COLUMN_ID));

			//delete the location
			database.delete(LocationHistory.TABLE_NAME, LocationHistory.COLUMN_ID + "=?", new String[] { String.valueOf(id)});
			database.setTransactionSuccessful();
		}
		finally {
			close(cursor);
			database.endTransaction();
		}
		return true;
	}

	/**
	 * This method is used to find the saved search history  
	 * @param keyword text the query must contain
	 * @param limit maximum amount of records
	 * @return List of SearchHistory Object
	 */
	public List findSearchHistoryByKeyword(String keyword, int limit){
		Cursor cursor = null;
		List<SearchHistory> searchHistoryList = new ArrayList<SearchHistory>();
		try {
			database.beginTransaction();

			//get search history in desc order of time stamp
			cursor = database.rawQuery("select * from UserSearchHistory WHERE user_query like ? order by timestamp desc LIMIT ?", 
					new String[]{"%" + keyword + "%",String.valueOf(limit)});
			if(cursor.getCount() == 0){
				return searchHistoryList;
			}

			while(cursor.moveToNext()){
				SearchHistory searchHistory = new SearchHistory();
				searchHistory.setId(String.valueOf(cursor.getLong(cursor.getColumnIndex("table_id"))));
				searchHistory.setQuery(cursor.getString(cursor.getColumnIndex("user_query")));
				searchHistory.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

				searchHistoryList.add(searchHistory);
			}

			database.setTransactionSuccessful();
		}
		finally {
			close(cursor);
			database.endTransaction();
		}		
		return searchHistoryList;
	}

	/**
	 * Get all saved locations in an ArrayList from the database.
	 */
	public List getLocations() {
		Cursor cursor = null;
		List<LocationHistory> locationList = new ArrayList<LocationHistory>();

		try {
			database.beginTransaction();

			cursor = database.rawQuery(LocationHistory.QUERY_ALL, null);
			if(cursor.getCount() == 0){
				return locationList;
			}

			while(cursor.moveToNext()){
				// Each row stores the whole location as JSON in COLUMN_CONTENT.
				LocationHistory tmp = new LocationHistory(cursor.getString(cursor.getColumnIndex(LocationHistory.COLUMN_CONTENT)));
				locationList.add(tmp);
			}

			database.setTransactionSuccessful();
		}finally {
			close(cursor);	
			database.endTransaction();
		}
		return locationList;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// user_query is unique. saveUserSearchHistory relies on the insert failing for a repeated
		// query and then switches to an update.
		db.execSQL("create table UserSearchHistory" +
				"(table_id integer primary key autoincrement, " +
				"user_query text not null unique, " +
				"timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
		db.execSQL(LocationHistory.CREATE_TABLE_LOCATION_HISTORY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * This method is used to open the database.
	 */
	public synchronized void openDatabase() {
		// getWritableDatabase creates the file and runs onCreate on first use.
		if (database == null || !database.isOpen()) {
			database = getWritableDatabase();
		}
	}

	/**
	 * Save a location to the database, if the location exists, update its time
	 * stamp
	 * @param locationHistory
	 */
	public void saveLocation(LocationHistory locationHistory) {
		if(locationHistory == null || locationHistory.getPlace() == null){
			return ;
		}
		Cursor cursor = null;
		try{
			database.beginTransaction();

			String locationMatcher = getLocationMatcher(locationHistory);
			cursor = database.rawQuery(LocationHistory.QUERY_BY_PLACE_ADDRESS, new String[]{locationMatcher});

			ContentValues v = new ContentValues();

			//if such location exists, only update its timestamp
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				int id = cursor.getInt(cursor.getColumnIndex(LocationHistory.COLUMN_ID));

				// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff format, which sorts
				// in time order as text.
				v.put(LocationHistory.COLUMN_TIMESTAMP, new Timestamp(System.currentTimeMillis()).toString());
				database.update(LocationHistory.TABLE_NAME, v, LocationHistory.COLUMN_ID + "=?", new String[] { String.valueOf(id)});
			}
			else{
				v.put(LocationHistory.COLUMN_CONTENT, locationHistory.getJSONString());
				// Stores the normalized key, so later lookups compare against trimmed, lowercased
				// names.
				v.put(LocationHistory.COLUMN_PLACE_ADDRESS, locationMatcher);
				database.insert(LocationHistory.TABLE_NAME, null, v);
			}
			database.setTransactionSuccessful();
		}finally {
			close(cursor);
			database.endTransaction();
		}
	}

	/**
	 * This method is used to save the user search history, this method should 
	 * called each time when search is done, so if same query, we should update query here
	 * @param suggestion object
	 */
	public void saveUserSearchHistory(Suggestion suggestion) {
		// Only the query text from the suggestion is stored.
		SearchHistory searchHistory = new SearchHistory(suggestion);
		saveUserSearchHistory(searchHistory.getQuery());
	}

	/**
	 * Empty queries are ignored. Any failure is logged and the transaction rolls back, so nothing
	 * is thrown to the caller.
	 */
	public void saveUserSearchHistory(String query) {

		if(StringUtils.isEmpty(query)){
			return ;
		}
		try{
			database.beginTransaction();

			//insert search history to db
			ContentValues v = new ContentValues();
			v.put("user_query", query);
			// Stored as milliseconds since the epoch, which overrides the column default.
			v.put("timestamp", System.currentTimeMillis());
			//if such query exists, only update its timestamp
			if(database.insert("UserSearchHistory", null, v) == -1){
				database.update("UserSearchHistory", v, "user_query=?", new String[] { query});
			}

			//limit the amount of search history saved
			deleteExcessiveSearchHistory();
			database.setTransactionSuccessful();
		}catch (Exception e) {
			Logt.e(TAG, e.getMessage());
		}finally {
			database.endTransaction();
		}
	}
}

/*
 * Stores string key/value pairs in one SQLite table whose name is given at construction, using the
 * database supplied by DbTransactionHelper. onOpen creates the table with key as its primary key,
 * and onUpgrade drops and recreates it. The other methods read, insert, update, delete and count
 * rows, passing keys as bound arguments rather than splicing them into the SQL.
 */
package analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Vector;

public class KeyValueTable  extends DbTransactionHelper {
    
    
    private String tableName;

    public KeyValueTable(PlaceDbHelper helper, String tablename) {
        super(helper);
        this.tableName = tablename;
    }

    public List readAll() {
        List keyValueEntries = new Vector();
        // A query with all null arguments returns every row and column; columns 0 and 1 are read
        // as key and value, matching the order onOpen declares them, and the cursor is closed in
        // finally even when a read throws.
        Cursor cursor = getDatabase().query(this.tableName, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                String value = cursor.getString(1);
                keyValueEntries.add(new KeyValueEntry(key, value));
            }
        }
        finally {
            cursor.close();
        }
        return keyValueEntries;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating discards every stored entry on any version change.
        db.execSQL("DROP TABLE IF EXISTS " + this.tableName);
        onOpen(db);
    }

    public void deleteByKey(String key) {
        getDatabase().delete(this.tableName, "key=?", new String[] { key });
    }

    public void insertEntry(KeyValueEntry entry) {
        ContentValues values = new ContentValues();
        // An existing key violates the primary key, so SQLiteDatabase.insert adds no row and
        // returns -1, which this method does not check; updateValue changes an existing key's
        // value.
        values.put("key", entry.getKey());
        values.put("value", entry.getValue());
        getDatabase().insert(this.tableName, null, values);
    }

    public void clearAll() {
        getDatabase().delete(this.tableName, null, null);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        StringBuffer createTableSql = new StringBuffer();
        createTableSql.append("create table ").append(this.tableName);
        createTableSql.append(" (key STRING PRIMARY KEY, value STRING);");
        db.execSQL(createTableSql.toString());
    }

    public void updateValue(KeyValueEntry entry) {
        ContentValues values = new ContentValues();
        values.put("value", entry.getValue());
        // Matches on key only; when no row has that key nothing is written and no row is added.
        getDatabase().update(this.tableName, values, "key=?", new String[]{entry.getKey()});
    }
    
    public int count2() {
        SQLiteDatabase db = getDatabase();
        
        String sql = "select count(*) from " + this.tableName;
        long count = DatabaseUtils.longForQuery(db, sql, null);
        
        // The long count is narrowed to int, which is exact up to Integer.MAX_VALUE rows.
        return (int)count;
    }
}

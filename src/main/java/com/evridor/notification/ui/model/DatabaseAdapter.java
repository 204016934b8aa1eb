/*
 * Wraps a writable SQLite database for the PlaceMsg table, passing deletes, inserts, queries and
 * updates straight to it. The helper is built in the constructor, but the database handle is only
 * fetched by open(). Each data method therefore needs open() first, or it fails on the unset db
 * field.
 */
package com.evridor.notification.ui.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    private Context context;
    private int version;

    public DatabaseAdapter(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            // A missing package is turned into an unchecked exception, so construction fails
            // instead of going on with the version unset.
            throw new RuntimeException("Package name can't be found: " + context.getPackageName());
        }
        // the database version follows the app's version code
        dbHelper = new DatabaseHelper(this, context, "ABV4", null, version);
    }

    public void close() {
        dbHelper.close();
    }

    public int delete(String messageId) {
        return db.delete("PlaceMsg", "messageId=?", new String[]{messageId});
    }

    public int delete(String where, String[] whereArgs) {
        return db.delete("PlaceMsg", where, whereArgs);
    }

    public long insert(ContentValues values) {
        return db.insert("PlaceMsg", null, values);
    }

    /**
     * Reuses the handle while it is open and fetches a new one after close(), so callers may call
     * this before every operation.
     */
    public void open() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
    }

    public Cursor query(boolean distinct, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(distinct, "PlaceMsg", columns, selection,
                selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query("PlaceMsg", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query("PlaceMsg", columns,
                selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Unlike the other methods this is not bound to PlaceMsg, and the SQL names its own tables.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public int update(ContentValues values, String where, String[] whereArgs) {
        return db.update("PlaceMsg", values, where, whereArgs);
    }
}

/*
 * A SQLiteOpenHelper that creates the PlaceMsg table the first time the database file is opened.
 */
package com.evridor.notification.ui.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {
    final DatabaseAdapter adapter;

    public DatabaseHelper(DatabaseAdapter adapter, Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.adapter = adapter;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // messageId is the integer key that the provider's row URIs address, and IF NOT EXISTS
        // keeps the statement harmless when the table is already there.
        String createTableSQL = "CREATE TABLE IF NOT EXISTS " + " "
                + "PlaceMsg" + " (" + "messageId"
                + " INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "location BLOB, "
                + "isSent INTEGER,"
                + "isUnRead INTEGER,"
                + "placeName VARCHAR,"
                + "sendPhoneNum VARCHAR,"
                + "message TEXT,"
                + "recipient VARCHAR,"
                + "sentTime LONG,"
                + "syncItemId VARCHAR,"
                + "bannerId VARCHAR,"
                + "categories BLOB,"
                + "phone BLOB,"
                + "serverMessageTitle TEXT,"
                + "serverMessageId VARCHAR,"
                + "activation LONG,"
                + "expiration LONG "
                + ");";
        db.execSQL(createTableSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}

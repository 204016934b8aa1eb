package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the shared store database "NIMSTORE.db" for DbAccess. The stores that use it create their
 * own tables on first use (CREATE TABLE IF NOT EXISTS), so creating the file is all onCreate has
 * to do; there is only version 1.
 */
class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "NIMSTORE.db";

    DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DbAccess.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tables are created by the stores themselves
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // version 1 only
    }
}

package analytics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Base class for stores that work on the writable database of a shared
 * helper. It registers itself with the helper when constructed and offers
 * the transaction calls to its subclasses.
 */
public abstract class DbTransactionHelper implements DatabaseUpgrader {
    PlaceDbHelper dbManager;

    /**
     * Registering adds this store to the helper's listeners, so the helper's create, configure and
     * downgrade callbacks implemented below reach it.
     */
    public DbTransactionHelper(PlaceDbHelper dbManger) {
        this.dbManager = dbManger;
        dbManger.addListener(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every downgrade fails with an SQLiteException naming both versions; stored data is never
        // converted to an older schema.
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
    }

    public SQLiteDatabase getDatabase() {
        return dbManager.getWritableDatabase();
    }

    public void beginTransaction2() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful2() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction2() {
        getDatabase().endTransaction();
    }

}

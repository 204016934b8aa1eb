/*
 * An SQLiteOpenHelper for the "place" database at schema version 10. It forwards database events
 * to registered DatabaseUpgrader listeners in the order they were added. notifyCreate and
 * notifyUpgrade let a caller run the listeners' onCreate and onUpgrade directly, outside the
 * framework callbacks.
 */
package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * Handles database event listening and notification.
 * Allows multiple listeners for onCreate, onUpgrade, and onOpen
 * events.
 */
public class PlaceDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "place";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the stored version and this
     * one the next time the database is opened.
     */
    private static final int DB_VERSION = 10;

    /**
     * A raw Vector whose elements are cast to DatabaseUpgrader on use. The field is
     * package-visible, so an element of another type added directly would cause a
     * ClassCastException.
     */
    Vector listeners = new Vector();

    public PlaceDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Nothing is caught, so an exception from one listener stops the listeners after it from being
     * notified.
     */
    public void notifyCreate(SQLiteDatabase db) {
        for (int i = 0; i < listeners.size(); i++) {
            DatabaseUpgrader up
                    = (DatabaseUpgrader) listeners.elementAt(i);
            up.onCreate(db);
        }
    }

    public void notifyUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
        for (int i = 0; i < listeners.size(); i++) {
            DatabaseUpgrader up
                    = (DatabaseUpgrader) listeners.elementAt(i);
            up.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice for each event.
     */
    public void addListener(DatabaseUpgrader listener) {
        listeners.add(listener);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < listeners.size(); i++) {
            DatabaseUpgrader up
                    = (DatabaseUpgrader) listeners.elementAt(i);
            up.onOpen(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        for (int i = 0; i < listeners.size(); i++) {
            DatabaseUpgrader up
                    = (DatabaseUpgrader) listeners.elementAt(i);
            up.onConfigure(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Every listener gets the same version pair, for example 9 and 10 when upgrading a
        // version-9 database.
        for (int i = 0; i < listeners.size(); i++) {
            DatabaseUpgrader up
                    = (DatabaseUpgrader) listeners.elementAt(i);
            up.onUpgrade(db, oldVersion, newVersion);
        }

    }
}

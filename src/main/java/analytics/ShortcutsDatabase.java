package analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ShortcutsDatabase handles the storage of shortcuts and suggestion lists in SQLite database.
 */
public class ShortcutsDatabase extends SQLiteOpenHelper {

    /** The Constant DB_VERSION. */
    private static final int DB_VERSION = 1;

    /** The Constant DB_NAME. */
    private static final String DB_NAME = "shortcutsDB";

    /** The Constant SHORTCUTS_TABLE. */
    public static final String SHORTCUTS_TABLE = "shortcutsTable";

    /** The Constant SUGGESTION_TABLE. */
    public static final String SUGGESTION_TABLE = "suggestionListTable";

    /** The Constant COLUMN_ID. */
    private static final String COLUMN_ID = "id";

    /** The Constant COLUMN_SHORTCUT. */
    private static final String COLUMN_SHORTCUT = "shortcut";

    /** The Constant COLUMN_TIMESTAMP. */
    private static final String COLUMN_TIMESTAMP = "timeStamp";

    /**
     * Instantiates a new shortcuts database.
     * 
     * @param context
     *            the context
     */
    public ShortcutsDatabase(Context context) {
        // onUpgrade does nothing, so raising DB_VERSION alone leaves existing tables unchanged.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables share one layout: id, shortcut blob, timestamp. loadShortcuts reads these
        // columns by position, so their order must not change.
        String CREATE_TABLE = "CREATE TABLE " + SHORTCUTS_TABLE + "(" + COLUMN_ID + " INTEGER PRIMARY KEY,"
                + COLUMN_SHORTCUT + " BLOB, " + COLUMN_TIMESTAMP + " INTEGER " + ")";
        db.execSQL(CREATE_TABLE);
        String SUGGESTION_TABLE_QUERY = "CREATE TABLE " + SUGGESTION_TABLE + "(" + COLUMN_ID + " INTEGER PRIMARY KEY,"
                + COLUMN_SHORTCUT + " BLOB, " + COLUMN_TIMESTAMP + " INTEGER " + ")";
        db.execSQL(SUGGESTION_TABLE_QUERY);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Save shortcuts to database.
     * 
     * @param inputbytes
     *            the shortcut
     * @param tableType
     *            the table to store into
     */
    public void saveShortcut(byte[] inputbytes, String tableType) {
        // tableType is concatenated into the SQL, so callers pass SHORTCUTS_TABLE or
        // SUGGESTION_TABLE. The database is closed after the insert.
        SQLiteDatabase db = this.getWritableDatabase();
        // Clear all the previous entries so the table only ever holds one stored entry
        db.execSQL("delete from " + tableType);
        ContentValues values = new ContentValues();
        values.put(COLUMN_SHORTCUT, inputbytes);
        values.put(COLUMN_TIMESTAMP, System.currentTimeMillis());
        db.insert(tableType, null, values);
        db.close();
    }

    /**
     * Load shortcuts from database.
     * 
     * @return the stored shortcuts.
     */
    public List loadShortcuts(String tableType) {
        SQLiteDatabase db = this.getWritableDatabase();
        List shortcuts = new ArrayList();
        String selectQuery = "SELECT  * FROM " + tableType;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table yields an empty list.
        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ImageData shortCut = new ImageData();
                    // Columns are read by position: the id is parsed into size, the blob goes into
                    // data, and the timestamp column into height.
                    shortCut.setSize(Integer.parseInt(cursor.getString(0)));
                    shortCut.setData(cursor.getBlob(1));
                    shortCut.setHeight(cursor.getInt(2));
                    shortcuts.add(shortCut);
                } while (cursor.moveToNext());
            }
        }
        finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return shortcuts;
    }

    /**
     * Clear shortcuts.
     */
    public void clearShortcuts() {
        // Unlike saveShortcut, the clear methods leave the database open.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SHORTCUTS_TABLE);
    }

    /**
     * Clear suggestions.
     */
    public void clearSuggestions() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SUGGESTION_TABLE);
    }

}

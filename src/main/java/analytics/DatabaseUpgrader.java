/*
 * Callback contract for the stages of an Android SQLite database's life: configure, create,
 * upgrade or downgrade between version numbers, and open.
 */
package analytics;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgrader {
	public void onCreate(SQLiteDatabase db);
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	public void onOpen(SQLiteDatabase db);
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
	public void onConfigure(SQLiteDatabase db);
}

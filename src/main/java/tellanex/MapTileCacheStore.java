/*
 * Caches byte arrays in one SQLite table keyed by string, with each row also holding a CRC32 of
 * the bytes and the time it was written. The constructor makes sure the table exists with the
 * expected columns and seeds nextId from the largest id. put writes inside a transaction and, once
 * position() reaches maxEntries, overwrites the matching or oldest row instead of adding one.
 * setCapacity keeps the given source id in a second table and rebuilds the cache table when that
 * id changes, while refresh empties it but keeps the table.
 */
package tellanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.zip.CRC32;
import analytics.BlobStore;
import analytics.SqliteStoreImpl;
import analytics.WrappedException;

public class MapTileCacheStore
  extends SqliteStoreImpl
  implements BlobStore
{
  /**
   * Row limit used by put; setLimit changes it only to a positive value.
   */
  private int maxEntries = 5000;
  /**
   * Column names used when building ContentValues; several statements spell the same names out, so
   * renaming a column must change both.
   */
  protected final String keyColumn = "key";
  protected final String crcColumn = "crc32";
  protected final String timestampColumn = "timestamp";
  protected final String sourceTableName = "maptile_cache_source_id";
  protected final String sourceIdColumn = "source_id";
  
  public MapTileCacheStore(Context context, String tableName, boolean paramBoolean)
  {
    super(context, tableName);
    // Set when the table is missing or lacks a needed column; either way it is created afresh
    // below.
    boolean recreate = false;
    Cursor masterCursor = null;
    Cursor maxIdCursor = null;
    try
    {
      // A non-empty result from sqlite_master means a table with this name already exists.
      masterCursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM  'Sqlite_master' where type='table' and name='" + tableName + "'", null);
      if (masterCursor != null && masterCursor.getCount() > 0)
      {
        masterCursor.close();
        masterCursor = null;
        tableExists = true;
        // A table without the expected columns is dropped and created again
        Cursor probeCursor = null;
        try
        {
          // Reading all three columns fails on a table that lacks any of them, which drops into
          // the catch below.
          probeCursor = dbHelper.getWritableDatabase().rawQuery("SELECT key, crc32, timestamp from '" + tableName + "' LIMIT 1", null);
          if (probeCursor != null)
          {
            probeCursor.close();
            probeCursor = null;
          }
        }
        catch (Exception localException)
        {
          recreate = true;
          ErrorReporter.report(localException, 2251799813685248L, (byte) 1);
          dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS  '" + tableName + "'");
        }
        finally
        {
          if (probeCursor != null) {
            probeCursor.close();
          }
        }
      }
      else
      {
        recreate = true;
      }
      // Only the missing-table branch reaches here with the cursor still open; the other branch
      // closed it already.
      if (masterCursor != null)
      {
        masterCursor.close();
        masterCursor = null;
      }
      if (recreate)
      {
        createTable();
        tableExists = true;
      }
      if (tableExists)
      {
        version = dbHelper.getWritableDatabase().getVersion();
        // Row ids continue after the largest existing one, e.g. a MAX(id) of 41 sets nextId to 42.
        maxIdCursor = dbHelper.getWritableDatabase().rawQuery("SELECT MAX(id) FROM '" + tableName + "'", null);
        if (maxIdCursor != null && maxIdCursor.moveToFirst()) {
          this.nextId = (maxIdCursor.getInt(0) + 1);
        }
      }
    }
    catch (WrappedException localWrappedException)
    {
      ErrorReporter.report(localWrappedException, 2251799813685248L, (byte) 1);
    }
    finally
    {
      if (maxIdCursor != null) {
        maxIdCursor.close();
      }
      if (masterCursor != null) {
        masterCursor.close();
      }
    }
  }
  
  /**
   * Turns synchronous writes off on this connection, then builds the table and both indexes; IF
   * NOT EXISTS lets it run against a table that is already there.
   */
  private void createTable()
  {
    dbHelper.getWritableDatabase().execSQL("PRAGMA synchronous = OFF");
    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
    String str = this.tableName;
    localSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS  '" + str + "' (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value BLOB, crc32 INTEGER, timestamp INTEGER );");
    createIndexes();
  }
  
  /**
   * Drops and rebuilds the key and timestamp indexes, named after the table with _key and
   * _timestamp suffixes; put looks rows up by key and eviction orders by timestamp.
   */
  private void createIndexes()
  {
    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
    localSQLiteDatabase.execSQL("PRAGMA synchronous = OFF");
    localSQLiteDatabase.execSQL("DROP INDEX IF EXISTS '" + this.tableName + "_key';");
    localSQLiteDatabase.execSQL("DROP INDEX IF EXISTS '" + this.tableName + "_timestamp';");
    localSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS '" + this.tableName + "_key' ON '" + this.tableName + "'(" + "key" + ");");
    localSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS '" + this.tableName + "_timestamp'" + " ON '" + this.tableName + "'(" + "timestamp" + ");");
  }
  
  @Override
  public boolean contains(String key)
  {
    return false;
  }
  
  /**
   * Throws WrappedException when the store is closed or the query fails; otherwise returns the
   * blob of the first row with this key, or null when none matches.
   */
  @Override
  public byte[] get(String key)
  {
    if (!this.open) {
      throw new WrappedException("Store Closed");
    }
    Cursor localCursor = null;
    try
    {
      localCursor = dbHelper.getWritableDatabase().rawQuery("SELECT value  FROM '" + this.tableName + "' WHERE key = ?", new String[] { key });
      byte[] arrayOfByte = null;
      if (localCursor != null)
      {
        arrayOfByte = localCursor.moveToFirst() ? localCursor.getBlob(0) : null;
        localCursor.close();
        localCursor = null;
      }
      return arrayOfByte;
    }
    catch (Exception localException)
    {
      throw new WrappedException(localException.getMessage(), localException);
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
  }
  
  @Override
  public void put(String key, byte[] value)
  {
    if (!this.open) {
      throw new WrappedException("Store Closed");
    }
    // Every read and write below shares one transaction. value must be non-null for the
    // CRC step.
    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
    Cursor localCursor1 = null;
    try
    {
      // All branches run inside this transaction, which endTransaction in finally commits only if
      // setTransactionSuccessful was reached.
      localSQLiteDatabase.beginTransaction();
      ContentValues localContentValues = new ContentValues();
      CRC32 localCRC32 = new CRC32();
      localCRC32.update(value);
      localContentValues.put("value", value);
      // getValue gives the unsigned 32-bit CRC as a long, so it fits the INTEGER column and
      // compares with getLong below.
      localContentValues.put(this.crcColumn, Long.valueOf(localCRC32.getValue()));
      localContentValues.put(this.timestampColumn, Long.valueOf(System.currentTimeMillis()));
      if (position() >= this.maxEntries)
      {
        // Store is full: a row with the same key is overwritten, otherwise the oldest entry
        localContentValues.put(this.keyColumn, key);
        // Oldest means smallest timestamp. The chosen row keeps its id, but its key, blob, CRC and
        // time are all replaced.
        Cursor localCursor2 = localSQLiteDatabase.rawQuery("SELECT COALESCE((SELECT id FROM '" + this.tableName + "' WHERE " + "key" + " = ? LIMIT 1), (SELECT id from '" + this.tableName + "' order by " + this.timestampColumn + " asc LIMIT 1))", new String[] { key });
        localCursor1 = localCursor2;
        if (localCursor1.moveToFirst())
        {
          int i = localCursor1.getInt(0);
          localSQLiteDatabase.update("'" + this.tableName + "'", localContentValues, "id = " + Integer.toString(i), null);
        }
        if (localCursor1 != null)
        {
          localCursor1.close();
          localCursor1 = null;
        }
      }
      else
      {
        // Below the limit: read the stored CRC for this key to decide between update, insert or no
        // write.
        localCursor1 = localSQLiteDatabase.rawQuery("SELECT " + this.crcColumn + " FROM '" + this.tableName + "' WHERE " + "key" + " = ?", new String[] { key });
        if (localCursor1.moveToFirst())
        {
          // A matching CRC leaves the row untouched, timestamp included, so an unchanged tile
          // keeps its age for eviction; otherwise every row with this key gets the new value, CRC
          // and time.
          if (localCursor1.getLong(0) != localCRC32.getValue()) {
            localSQLiteDatabase.update("'" + this.tableName + "'", localContentValues, this.keyColumn + " = ?", new String[] { key });
          }
        }
        else
        {
          // The key is added only for inserts, since the update above already matches rows by key.
          localContentValues.put(this.keyColumn, key);
          localSQLiteDatabase.insert("'" + this.tableName + "'", null, localContentValues);
        }
        if (localCursor1 != null)
        {
          localCursor1.close();
          localCursor1 = null;
        }
      }
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (SQLiteException localSQLiteException)
    {
      // A SQLite failure is reported and not rethrown: the transaction rolls back and put returns
      // normally with nothing written.
      ErrorReporter.report(localSQLiteException, 2251799813685248L, (byte) 1);
    }
    finally
    {
      if (localCursor1 != null) {
        localCursor1.close();
      }
      localSQLiteDatabase.endTransaction();
    }
  }
  
  /**
   * Deletes every row but keeps the table, then rebuilds its indexes; does nothing when the store
   * is closed.
   */
  @Override
  public void refresh()
  {
    if (this.open) {
      try
      {
        dbHelper.getWritableDatabase().execSQL("DELETE FROM '" + this.tableName + "'");
        createIndexes();
      }
      catch (SQLiteException localSQLiteException)
      {
        throw new WrappedException(localSQLiteException.getMessage(), localSQLiteException);
      }
    }
  }
  
  /**
   * Stores sourceId in a one-row table, and drops and recreates the cache table on first use or
   * when the stored id differs, e.g. a stored 3 and a call with 4 clear all cached tiles.
   */
  @Override
  public void setCapacity(int sourceId)
  {
    boolean recreate = false;
    Cursor localCursor1 = null;
    Cursor localCursor2 = null;
    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
    try
    {
      localCursor1 = localSQLiteDatabase.rawQuery("SELECT * FROM  'Sqlite_master' where type='table' and name='maptile_cache_source_id'", null);
      if (localCursor1 != null)
      {
        if (localCursor1.getCount() <= 0)
        {
          localCursor1.close();
          localCursor1 = null;
          localSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS  'maptile_cache_source_id' (source_id INTEGER);");
          ContentValues localContentValues = new ContentValues();
          localContentValues.put("source_id", Integer.valueOf(sourceId));
          localSQLiteDatabase.insert("'" + "maptile_cache_source_id" + "'", null, localContentValues);
          recreate = true;
        }
        else
        {
          localCursor1.close();
          localCursor1 = null;
          tableExists = true;
          try
          {
            localCursor2 = localSQLiteDatabase.rawQuery("SELECT source_id from 'maptile_cache_source_id' LIMIT 1", null);
            // A source table that exists but is empty gets no id stored and triggers no rebuild.
            if (localCursor2.moveToFirst())
            {
              // A different source invalidates the cached tiles
              if (localCursor2.getInt(0) != sourceId) {
                recreate = true;
              }
              ContentValues localContentValues = new ContentValues();
              localContentValues.put("source_id", Integer.valueOf(sourceId));
              // No WHERE clause, so every row of the source table takes the new id.
              localSQLiteDatabase.update("'" + "maptile_cache_source_id" + "'", localContentValues, null, null);
            }
            localCursor2.close();
            localCursor2 = null;
          }
          catch (Exception localException)
          {
            ErrorReporter.report(localException, 2251799813685248L, (byte) 1);
          }
        }
      }
    }
    catch (Exception localException)
    {
      ErrorReporter.report(localException, 2251799813685248L, (byte) 1);
    }
    finally
    {
      if (localCursor1 != null) {
        localCursor1.close();
      }
      if (localCursor2 != null) {
        localCursor2.close();
      }
    }
    // Runs after the cursors are closed and outside the try, so errors from the drop or create
    // reach the caller.
    if (recreate)
    {
      localSQLiteDatabase.execSQL("DROP TABLE IF EXISTS  '" + this.tableName + "'");
      createTable();
    }
  }
  
  /**
   * Zero or negative limits are ignored and the previous limit stays.
   */
  @Override
  public void setLimit(int maxEntries)
  {
    if (maxEntries > 0) {
      this.maxEntries = maxEntries;
    }
  }
}

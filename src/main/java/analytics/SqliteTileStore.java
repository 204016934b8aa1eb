/*
 * Keeps encrypted entries in one SQLite table, each row holding a text code, a tile key, an
 * encrypted value blob and a timestamp, with a cap on the number of rows. The constructor builds
 * the cipher key from device properties, checks that a table named by id exists with the expected
 * columns, rebuilds it if not, and sets nextId past the largest stored id. setItems encrypts each
 * entry and upserts it by code, evicting the oldest tile once the cap is reached. filterItems
 * looks rows up by code, decrypts them and parses them into a type chosen by the code's prefix,
 * while addItems and removeItem delete rows by code and by age. All four throw a WrappedException
 * while the store is closed.
 */
package analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.provider.Settings;

import java.util.Vector;

public class SqliteTileStore
extends SqliteStoreImpl implements ResultStore2
{
	
	//Constructor
	protected SqliteTileStore(Context context, String id)
    {
        super(context, id);
        
        keyColumn = "key";
		tileKeyColumn = "tile_key";
		valueColumn2 = "value";
		timestampColumn = "timestamp";

        // initCipherKey replaces this value as the first step of the try block below.
        cipherKey = "CIPHER_KEY_PLACEHOLDER";
        // Row cap compared with position() in setItems; reaching it switches each write to the
        // evicting path.
        maxEntries = 10000;

        Cursor cursor = null;
		boolean createNewTable = false;
		try{
			initCipherKey(context);
			// Looks the table up in sqlite_master by the id passed in; any matching row means it
			// already exists.
			String sqlExpr = "SELECT * FROM  'Sqlite_master' where type='table' and name='" + id + "'";
			cursor = dbHelper.getReadableDatabase().rawQuery(sqlExpr, null);
			if(cursor != null && cursor.getCount() > 0)
			{
				createNewTable = false;
				cursor.close();
				cursor = null;
				tableExists = true;
			}
			else
				createNewTable = true;
			
			if(!createNewTable)
			{
				try
				{
					// Probe query: selecting the expected columns throws when the existing table
					// lacks one of them, which sends it to the drop-and-rebuild branch.
					sqlExpr = "SELECT " + keyColumn + ", " + tileKeyColumn + ", " + timestampColumn +  " from '" + id + "' LIMIT 1";
					cursor = dbHelper.getReadableDatabase().rawQuery(sqlExpr, null);
				}
				catch (Exception e)
				{
					// the existing table has an unexpected layout, so it gets rebuilt
					Log2.logThrowable(e, 2251799813685248L, (byte) 1);
					dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS  '" + id + "'");
					createNewTable = true;
				}
				finally
				{
					if(cursor != null)
            		{
		                cursor.close();
						cursor = null;                
	                }
				}
			}
			if(cursor != null)
			{
				cursor.close();
				cursor = null;
			}
			// Runs for a missing table and for one dropped by the probe; IF NOT EXISTS keeps a
			// second creation from failing.
			if(createNewTable)
			{		
				createTable();
				tableExists = true;
			}
			if(tableExists)
			{
				version = dbHelper.getWritableDatabase().getVersion();
				
				try
				{
					// New ids continue after the largest stored one; a failure here is only
					// logged, and nextId keeps its earlier value.
					String sql = "SELECT MAX(id) FROM '" + id + "'";
					cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
                    if(cursor != null)
                    {				
						if(cursor.moveToFirst())
							nextId = cursor.getInt(0) + 1;
                    }
				}
				catch(Exception e)
				{
					Log2.logThrowable(e, 2251799813685248L, (byte) 1);
				}
				finally
				{
					if(cursor != null)
					{
						cursor.close();
						cursor = null;
					}
				}
			}
		}
		catch(WrappedException e)
		{
			Log2.logThrowable(e, 2251799813685248L, (byte) 1);
		}
		finally{
			if(cursor != null)
				cursor.close();
		}

    }
	
	//Public Static Members
	public static SqliteTileStore getInstance(Context context, String id)
	{
		// Lazily created singleton: later calls return the first instance whatever context and id
		// they pass, until clear() resets it.
		if(instance == null)
			instance = new SqliteTileStore(context, id);
			
		return instance;
	}
	
	//Fields
	private static SqliteTileStore instance = null;
	/**
	 * Key text given to AesCipher.setKey for every encrypt and decrypt, so rows must be read with
	 * the same key they were written with.
	 */
	protected String cipherKey; 
	protected final String keyColumn;
	protected final String tileKeyColumn;
	protected final String valueColumn2;
	protected final String timestampColumn;
	private int maxEntries;
	
	//Private Methods
	private void initCipherKey(Context context)
	{
		// one digit per build property (its length modulo 10), followed by the device's android id
		String temp = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + 
					Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + 
					Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
					Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + 
					Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
		// The 13 digits come from 13 build properties, e.g. a 12-character BRAND contributes 2,
		// and the ANDROID_ID follows them, so the key stays the same only while all of these stay
		// the same.
		cipherKey = temp + Settings.Secure.getString(context.getContentResolver(),
                 Settings.Secure.ANDROID_ID); 
	}

	/**
	 * Creates the table with an autoincrement id, the code and tile-key text columns, the value
	 * blob and an integer timestamp, then rebuilds its indexes.
	 */
	private void createTable()
	{
		dbHelper.getWritableDatabase().execSQL(
        "CREATE TABLE IF NOT EXISTS  '" + tableName + 
        "' (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        keyColumn +
        " TEXT, " + tileKeyColumn + " TEXT, " + valueColumn2 +
        " BLOB, " + timestampColumn + " INTEGER );");
		
		createIndexes();	
	}
	
	/**
	 * Drops and recreates the three single-column indexes, which serve the lookups by code, the
	 * delete by tile key and the oldest-row query in setItems.
	 */
	private void createIndexes()
	{	
		SQLiteDatabase dbh = dbHelper.getWritableDatabase();
		dbh.execSQL("DROP INDEX IF EXISTS '" + tableName + "_" + keyColumn + "';");
		dbh.execSQL("DROP INDEX IF EXISTS '" + tableName + "_" + tileKeyColumn + "';");
		dbh.execSQL("DROP INDEX IF EXISTS '" + tableName + "_" + timestampColumn + "';");
		dbh.execSQL("CREATE INDEX IF NOT EXISTS '" + tableName + "_" + keyColumn + "'" +
				" ON " + "'" + tableName + "'" + "(" + keyColumn + ")" + ";");
		dbh.execSQL("CREATE INDEX IF NOT EXISTS '" + tableName + "_" + tileKeyColumn + "'" +
                " ON " + "'" + tableName + "'" + "(" + tileKeyColumn + ")" + ";");
		dbh.execSQL("CREATE INDEX IF NOT EXISTS '" + tableName + "_" + timestampColumn + "'" +
                " ON " + "'" + tableName + "'" + "(" + timestampColumn + ")" + ";");	
		
	}
    
    
	//Public Methods
    @Override
    public void setItems(Vector entries)
    {
		if(!open)
			throw new WrappedException("Store Closed");
        
		// Null or empty input writes nothing and opens no transaction.
		if(entries == null || entries.size() == 0)
			return;
        
		SQLiteDatabase dbh = dbHelper.getWritableDatabase();
		BaseDataEntry entry;
		Cursor cursor = null;
		String sqlExpr = null;
		String key;
        try
        {
			// All entries share one transaction, so an SQLiteException rolls back the whole batch
			// before it is rethrown wrapped.
			dbh.beginTransaction();
			for(int i = 0; i < entries.size(); i++)
			{
				entry = (BaseDataEntry)entries.elementAt(i);
				if(entry == null)
					continue;
				key = entry.getCode();
				if(key == null)
					continue;
				
				// A fresh cipher is keyed for each entry; null entries, entries without a code and
				// entries whose encryption yields nothing are skipped.
				AesCipher aesEnc = new AesCipher();
				aesEnc.setKey(cipherKey);
				
				byte[] value = aesEnc.encrypt(entry.toBytes());		
				if(value == null || value.length == 0)
					continue;

				ContentValues values = new ContentValues();
				values.put(valueColumn2, value);
				values.put(tileKeyColumn, entry.getName());

				// Epoch milliseconds; removeItem and the oldest-row order in the eviction both
				// read this column.
				values.put(timestampColumn, System.currentTimeMillis());

				// Full path: when position() reports 10000 or more, every row sharing the tile key
				// of the oldest row is deleted, then any row with this code, and only then is the
				// entry inserted, so one write can free many rows.
				if(position() >= maxEntries)
				{
					// store is full: drop the entries of the oldest tile
					values.put(keyColumn, key);
					sqlExpr = "SELECT " + "id, " + tileKeyColumn + " from '" + tableName + "' " + "order by " +
                              timestampColumn + " asc LIMIT 1";
					cursor = dbh.rawQuery(sqlExpr, null);
					if(cursor.moveToFirst())
					{
						String tileKey = cursor.getString(1);
						cursor.close();
						cursor = null;
							
						sqlExpr = "delete from " + tableName + " WHERE " + tileKeyColumn + " = ?";
						dbHelper.getWritableDatabase().execSQL(sqlExpr, new Object[] { tileKey });
					}
					dbh.delete("'" + tableName + "'", keyColumn + " = ?", new String[] { key });
					dbh.insert("'" + tableName + "'", null, values);
				}
				else
				{
					// Under the cap, an existing code is updated in place and keeps its id;
					// otherwise the code is added to the values and a new row is inserted.
					sqlExpr = "SELECT id FROM " + "'" + tableName + "'" + " WHERE " + 
									keyColumn + " = ?";
					cursor = dbh.rawQuery(sqlExpr, new String[] { key });
					if(cursor.moveToFirst())
							
						dbh.update("'" + tableName + "'", values, keyColumn + " = ?", new String[] { key });
					else
					{
						values.put(keyColumn, key);
						dbh.insert("'" + tableName + "'", null, values);
					}
				}
				if(cursor != null)
				{
                    cursor.close();
                    cursor = null;
                }				
	
			}
            dbh.setTransactionSuccessful();
        }
        catch (SQLiteException e)
        {
            throw new WrappedException(e.getMessage());
        }
        finally
        {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise the batch is
            // rolled back.
            if(cursor != null)
                cursor.close();
			dbh.endTransaction();
        }
    }
    
    
    @Override
	public boolean removeItem(long timestamp)
    {
        if(!open)
            throw new WrappedException("Store Closed");
        
        // Negative timestamps are rejected without touching the table; otherwise each row stamped
        // at or before the given time is deleted.
        if(timestamp < 0)
            return false;
        
        try
        {
            String sqlExpr = "delete from " + tableName + " WHERE " + timestampColumn + " <= " + "'" + Long.toString(timestamp) + "'";
            
            SQLiteDatabase dbh = dbHelper.getWritableDatabase();
            dbh.execSQL(sqlExpr);
        }
        catch (SQLiteException e)
        {
            // False comes only from an SQLiteException; true does not mean that any row was
            // removed.
            return false;
        }
        
        return true;
    }

	
    @Override
	public Vector filterItems(Vector properties)
	{		
		// Returns null for a null list, otherwise a Vector of parsed entries in request order;
		// codes with no row, an unknown prefix or an empty decryption add nothing.
		if(!open)
            throw new WrappedException("Store Closed");
		
		Vector res = null;
		
		if(properties != null)
		{
			res = new Vector();
			
			Cursor cursor = null;
			String key = null;
			String id = null;
			String geoRegion = null;
			byte[] value = null;
			BaseDataEntry store = null;
			SQLiteDatabase dbh = dbHelper.getWritableDatabase();
			try
			{
				// The lookups share one transaction, and only the first row found for each code is
				// read.
				dbh.beginTransaction();
				for(int i = 0; i < properties.size(); i++)
				{
					id = (String) properties.elementAt(i);
					
					if(id == null)
						continue;
					
                    String sqlExpr2 = "select " + keyColumn + ", " + tileKeyColumn + ", " + valueColumn2 +
                                      "  from '" + tableName + "' " + "WHERE " + keyColumn + " = ?";
                    
					cursor = dbHelper.getWritableDatabase().rawQuery(sqlExpr2, new String[] { id });
					
                    
					if(cursor != null && cursor.moveToFirst())
					{
						key = cursor.getString(0);
						geoRegion = cursor.getString(1);
						value = cursor.getBlob(2);

                        // the key prefix tells which kind of entry was stored
                        if(key.startsWith("CDMA:"))
                            store = new CdmaCellId();
						else if(key.startsWith("GSM:"))
							store = new GsmCellInfo();
                        else if(key.startsWith("WIFI:"))
							store = new WifiPoint();                       
						else
							store = null;
						
						AesCipher aesEnc = new AesCipher();
						aesEnc.setKey(cipherKey);
						
						// Decryption runs before the type check, so it also runs for rows whose
						// prefix matched no type.
						byte[] byteWrap = aesEnc.decrypt(value);
						
						if(store != null && byteWrap != null && byteWrap.length > 0)
						{
							try
							{
								store.parse(byteWrap);
								res.addElement(store);
							}
							catch (IllegalArgumentException e)
							{
								// A malformed record (GsmCellInfo.parse) is left out.
							}
						}
					}
                    
					if(cursor != null)
					{
                        cursor.close();
                        cursor = null;
                    }
				}
				
                dbh.setTransactionSuccessful();
            }
            catch (SQLiteException e)
            {
                throw new WrappedException(e.getMessage());
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
                dbh.endTransaction();
            }
		}
		
		return res;
	}
    
    @Override 
    public void clear()
    {
        // Resetting the singleton makes the next getInstance build a new store and repeat the
        // table checks.
        super.clear();
        instance = null;
    }
	
	
    /**
     * Deletes each row whose code equals one of the given strings, all in one transaction; null
     * entries are skipped.
     */
    @Override
	public void addItems(Vector keys)
	{
		if(!open)
			throw new WrappedException("Store Closed");
		
		if(keys != null)
		{
			SQLiteDatabase dbh = dbHelper.getWritableDatabase();
			try
			{
				dbh.beginTransaction();
				String key;
				for(int i = 0; i < keys.size(); i++)
				{
					key = (String)keys.elementAt(i);
					if(key == null)
						continue;
					
					String sqlExpr = "delete from " + "'" + tableName + "'" + " WHERE " + 
								keyColumn + " = ?";
								
					dbHelper.getWritableDatabase().execSQL(sqlExpr, new Object[] { key });
				}
                dbh.setTransactionSuccessful();
			}
			catch (SQLiteException e)
			{
				throw new WrappedException(e.getMessage());
			}
			finally
			{
				dbh.endTransaction();
			}			
		}
	}
    
    @Override
    public void refresh()
    {
        // A closed store is left unchanged here instead of throwing; after super.refresh the table
        // is created if it is missing and its indexes are rebuilt.
        if(!open)
            return;              
        
        try
		{
            super.refresh();
			
			createTable();
		}
		catch (SQLiteException e)
		{
			throw new WrappedException(e.getMessage(), e);
		}
    }
    
}

/*
 * Shares one DbHelper across every instance through a static reference count guarded by lock. Each
 * constructor increments the count and creates the helper on first use. close decrements the count
 * once per instance and closes the helper when the count drops to zero or below. The helper
 * reference stays assigned afterwards, so a later constructor reuses the same DbHelper object.
 */
package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbAccess {

	public static final int DB_VERSION = 1;
	private static final String DATABASE_NAME = "NIMSTORE.db"; 
	
	private static Object lock = new Object();
	private static DbHelper helper;
	private static int refCount;
	private boolean open;
	
    public DbAccess(Context context) {
		synchronized (DbAccess.lock) {
			refCount++;
			Log2.log("DbAccess open, ref count: " + refCount + " " + this, 2251799813685248L, (byte) 8);
			open = true;			
			if (helper == null) {
				helper = new DbHelper(context);
			}
		}
    }

    public SQLiteDatabase getWritableDatabase() {
        // Delegates to the shared helper, so the instance must have been constructed first for
        // helper to be non-null.
        return helper.getWritableDatabase();
    }
    
    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }
    
    public void close() {    	
    	// The open flag ensures that repeated close calls on one instance decrement the shared
    	// count only once.
    	if (open) {
    		synchronized (DbAccess.lock) {
    			refCount--;
    			Log2.log("DbAccess close, ref count: " + refCount + " " + this, 2251799813685248L, (byte) 8);
    			open = false;
    			if (refCount <=0) {
    				if (helper != null)
    					helper.close();
    			}    		
    		}
    	}
    }
    
    @Override
    protected void finalize() throws Throwable {
    	if (open) {
    		close();
    	}
    	super.finalize();
    }
}

/*
 * Installed by addRecord on its calling thread; it logs a fixed message and prints the stack trace
 * of any uncaught throwable.
 */
package analytics;

class AddRecordExceptionHandler implements Thread.UncaughtExceptionHandler
{
	final SqliteStoreImpl store;

	AddRecordExceptionHandler(SqliteStoreImpl s)
	{
		store = s;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		Log2.log("Uncaught error in SqliteStoreImpl.addRecord");
		e.printStackTrace();
	}
}

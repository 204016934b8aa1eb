/*
 * Installed by getRecord on its calling thread; it logs a fixed message and prints the stack trace
 * of any throwable that escapes.
 */
package analytics;

class GetRecordExceptionHandler implements Thread.UncaughtExceptionHandler
{
	final SqliteStoreImpl store;

	GetRecordExceptionHandler(SqliteStoreImpl s)
	{
		store = s;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		Log2.log("Uncaught error in SqliteStoreImpl.getRecord");
		e.printStackTrace();
	}
}

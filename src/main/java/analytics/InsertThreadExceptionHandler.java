/*
 * Installed by the InsertThread constructor on that thread; it logs a fixed message and prints the
 * stack trace of any throwable that escapes a queued task.
 */
package analytics;

class InsertThreadExceptionHandler implements Thread.UncaughtExceptionHandler
{
	final InsertThread thread;

	final SqliteStoreImpl store;

	InsertThreadExceptionHandler(InsertThread th, SqliteStoreImpl s)
	{
		thread = th;
		store = s;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		Log2.log("Uncaught exception in InsertThread");
		e.printStackTrace();
	}
}

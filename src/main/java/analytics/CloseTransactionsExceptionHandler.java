/*
 * Installed by closeTransactions on its caller; it logs a fixed message and prints the stack trace
 * of any uncaught throwable.
 */
package analytics;

final class CloseTransactionsExceptionHandler implements Thread.UncaughtExceptionHandler
{
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		Log2.log("Uncaught exception in SqliteStoreImpl.closeTransactions");
		e.printStackTrace();
	}
}

/*
 * Handles uncaught exceptions from a LooperThread by logging one line and printing the stack
 * trace.
 */
package analytics;

class UncaughtHandler implements Thread.UncaughtExceptionHandler
{
    final LooperThread owner;

    UncaughtHandler(LooperThread looperThread)
    {
        owner = looperThread;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception)
    {
        Log2.log(getClass().getSimpleName() + ": Uncaught exception in AndroidLooperThread");
        // The trace goes to standard error, not to Log2.
        exception.printStackTrace();
    }
}

package tellanex;

import analytics.Log2;

/**
 * Reports caught errors to the SDK log with their category and level.
 */
public final class ErrorReporter
{
    private ErrorReporter()
    {
    }

    public static void report(Throwable error, long category, byte level)
    {
        Log2.logThrowable(error, category, level);
    }
}

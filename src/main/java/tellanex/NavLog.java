package tellanex;

import analytics.Log2;

/**
 * Navigation log: writes messages to the SDK log under the navigation category.
 */
public final class NavLog
{
    /** Log category of navigation messages. */
    static final long CATEGORY = 1024L;

    private NavLog()
    {
    }

    public static void logInfo(String message)
    {
        Log2.log(message, CATEGORY, (byte) 1);
    }

    public static void logWarning(String message)
    {
        Log2.log(message, CATEGORY, (byte) 2);
    }

    public static void logError(String message)
    {
        Log2.log(message, CATEGORY, (byte) 4);
    }
}

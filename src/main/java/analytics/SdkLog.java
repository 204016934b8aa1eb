package analytics;

/**
 * Download log: plain messages, warnings and exceptions, passed to Log2.
 */
public class SdkLog {

    /** Log2's warning level (2 is error, 8 the default). */
    private static final byte WARNING = 4;

    private SdkLog() {
    }

    public static void log(String message) {
        Log2.log(message);
    }

    public static void warn(String message) {
        Log2.log(message, Long.MIN_VALUE, WARNING);
    }

    public static void logThrowable(Throwable t) {
        Log2.logThrowable(t);
    }
}

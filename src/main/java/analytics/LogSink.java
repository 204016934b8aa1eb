/*
 * Adapts ErrorLogger calls to Log2, passing the stored handle and a level byte with each message:
 * 1 for info and plain throwables, 2 for warnings, 4 for errors and exceptions, 8 for verbose. The
 * Throwable overloads of logError, logWarning and logInfo, and logDebug, forward to the method
 * with the same level, so each level is set in one place.
 */
package analytics;

/**
 * Writes log messages through Log2 under a fixed log category.
 */
public class LogSink implements ErrorLogger {

    /**
     * Category handle passed to every Log2 call; set once by the constructor.
     */
    private long loggerHandle;

    public LogSink(long loggerHandle) {
        this.loggerHandle = loggerHandle;
    }

    /** {@inheritDoc} */
    @Override
    public void logInfo(String message) {
        Log2.log(message, loggerHandle, (byte) 1);
    }

    /** {@inheritDoc} */
    @Override
    public void logException(Throwable error) {
        Log2.logThrowable(error, loggerHandle, (byte) 4);
    }

    /** {@inheritDoc} */
    @Override
    public void logVerbose(String message) {
        Log2.log(message, loggerHandle, (byte) 8);
    }

    /** {@inheritDoc} */
    @Override
    public void logThrowable(Throwable error) {
        Log2.logThrowable(error, loggerHandle, (byte) 1);
    }

    /** {@inheritDoc} */
    @Override
    public void logWarning(String message) {
        Log2.log(message, loggerHandle, (byte) 2);
    }

    /** {@inheritDoc} */
    @Override
    public void logWarningException(Throwable error) {
        Log2.logThrowable(error, loggerHandle, (byte) 2);
    }

    /** {@inheritDoc} */
    @Override
    public void logError(String message) {
        Log2.log(message, loggerHandle, (byte) 4);
    }

    /** {@inheritDoc} */
    @Override
    public void logError(Throwable error) {
        logException(error);
    }

    /** {@inheritDoc} */
    @Override
    public void logWarning(Throwable error) {
        logWarningException(error);
    }

    /** {@inheritDoc} */
    @Override
    public void logInfo(Throwable error) {
        logThrowable(error);
    }

    /** {@inheritDoc} */
    @Override
    public void logDebug(String message) {
        logVerbose(message);
    }

}

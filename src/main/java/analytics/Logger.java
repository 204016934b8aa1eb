package analytics;

/**
 * Generic interface used for logging messages and errors.
 */
public interface Logger
{
    /**
     * Writes the specified message to the log.
     * 
     * @param object
     *            Message to log.
     */
    public void log(String object);

    /**
     * Writes the specified exception to the log.
     * 
     * @param exception
     *            Exception to log.
     */
    public void logException(Throwable exception);

    /**
     * Writes the specified error message together with its throwable to the log.
     */
    public void logError(String errorMessage, Throwable throwable);

    /**
     * Flushes the log.
     */
    public void flush();
}

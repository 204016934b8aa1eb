package analytics;

/**
 * Each level takes a message or a throwable. Debug takes only a message.
 */
public interface ErrorLogger
{
	void logError(String message);

	void logError(Throwable t);

	void logWarning(String message);

	void logWarning(Throwable t);

	void logInfo(String message);

	void logInfo(Throwable t);

	void logDebug(String message);
}

/*
 * Declares a logger with error, warning, info, debug and verbose levels, plus default methods that
 * route other common names onto them.
 */
package analytics;

public interface ErrorLogger
{
	void logError(String message);

	void logError(Throwable t);

	void logWarning(String message);

	void logWarning(Throwable t);

	void logInfo(String message);

	void logInfo(Throwable t);

	void logDebug(String message);

	void logException(Throwable t);

	void logVerbose(String message);

	void logThrowable(Throwable t);

	void logWarningException(Throwable t);

	// Other names the callers use for the same levels.
	default void debug(String message) { logVerbose(message); }

	/**
	 * Both debug forms skip logDebug: text goes to logVerbose and a Throwable to logThrowable.
	 */
	default void debug(Throwable t) { logThrowable(t); }

	default void d(String message) { logVerbose(message); }

	default void log(String message) { logInfo(message); }

	default void write(String message) { logInfo(message); }

	default void logMessage(String message) { logInfo(message); }

	default void info(String message) { logInfo(message); }

	default void warn(String message) { logWarning(message); }

	default void error(String message) { logError(message); }

	/**
	 * A Throwable passed to error or fatal is logged by logException, not logError.
	 */
	default void error(Throwable t) { logException(t); }

	default void fatal(Throwable t) { logException(t); }
}

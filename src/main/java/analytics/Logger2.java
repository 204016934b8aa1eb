package analytics;

/**
 * Logger
 * 
 */
public interface Logger2 {
	/**
	 * The levels are distinct powers of two, so they can be combined as bit flags.
	 */
	public static final int LEVEL_ERROR = 1;
	public static final int LEVEL_WARN = 2;
	public static final int LEVEL_INFO = 4;
	public static final int LEVEL_DEBUG = 8;

	/**
	 * 
	 * @param level
	 *            -- log level: ERROR, WARN, INFO, DEBUG
	 * @param message
	 *            -- message to log
	 */
	void log(int level, String message);
}

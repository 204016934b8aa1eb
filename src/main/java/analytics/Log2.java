package analytics;

/**
 * Gathers up log entries and queues them for processing. An optional LogFilter decides
 * which entries are queued and receives the publish requests.
 */
public class Log2 implements Flags, BitFlags {
    /** filter that decides which entries get queued */
    private static LogFilter sink;

    /** bitmask that enables/disables logging of categories */
    private static long categoryMask = 0;

    /** bitmask that enables/disables logging of levels */
    private static int levelMask = 0;

    /** queue that holds log entries to be processed */
    private static ErrorLogger2 queue = new ErrorLogger2();

    /** state object handed to the sink on publish */
    private static NetworkStats context = NetworkStats.getInstance();

    /**
     * Both masks start at 0, so nothing is queued until a mask is set or enableAll is called.
     */
    private Log2() {} // no instantiating this one

    /**
     * Enables logging for any category or log level. Warning -- using this will slow your processor and generate
     * a lot of data.
     */
    public static void enableAll() {
        // -1 sets every bit of both masks, so any category and any level passes the check in log.
        setCategoryMask(-1);
        setLevelMask(-1);
    }

    /**
     * Which log levels to process.
     * 
     * @param levelMask mask containing levels to enable (an OR'd set of levels)
     */
    public static void setLevelMask(int levelMask) {
        Log2.levelMask = levelMask;
    }

    /**
     * Which categories to process. 
     * 
     * @param categoryMask mask containing categories to enable (an OR'd set of categories)
     */
    public static void setCategoryMask(long categoryMask) {
        Log2.categoryMask = categoryMask;
    }

    /**
     * Convenience method to do a toString on the supplied object before logging. Simply passes
     * the string and other parms to the main log method.
     * 
     * @param message the object to log
     * @param category category of the entry
     * @param level log level of the entry
     */
    public static void log(Object message, long category, byte level) {
        String msg = message != null ? message.toString() : "null";
        Log2.log( msg, category, level);
    }

    /**
     * Logs the specified message to the default category and level.
     * 
     * @param msg - string message to report
     * @see #log(String,long,byte)
     */
    public static void log(String msg) {
        // Long.MIN_VALUE has only bit 63 set, so this entry is kept only if the category mask
        // includes that bit; enableAll sets it. Level 8 needs bit 3 of the level mask.
        Log2.log(msg, Long.MIN_VALUE, (byte) 8);
    }

    /**
     * Stores the message if the specified category is set for logging. Stores at the default level.
     * 
     * @param msg - string message to report
     * @param category - category of message to file
     */

    public static void log(String msg, long category) {
        Log2.log( msg, category, (byte) 8 );
    }

    /**
     * Logs the specified message if logging is enabled for the specified category. 
     * 
     * @param msg text of the message to write
     * @param category category of this message
     * @param level level of this message
     * @see #setCategoryMask(long)
     * @see #setLevelMask(int)
     */
    public static void log(String msg, long category, byte level) {
        // Three gates must all pass before the entry is even built: the SDK switch, a bit shared
        // with the category mask, and a bit shared with the level mask. The sink is asked only
        // after that, so it never sees entries the masks reject. The byte level widens to int with
        // sign extension, so a negative level also tests the high bits of the mask.
        if(SdkConfig2.enableNavigation && (Log2.categoryMask & category) != 0 && ((Log2.levelMask & level) != 0)){
            LogEntry e = new LogEntry(msg, category, level );

            // apply special filter.  If there isn't one or it lets us through, go ahead an queue up the entry
            boolean flag = (sink == null || sink.accept(e));

			if(flag){
			    queue.log(e);
			}
        }
    }

    /**
     * Logs the supplied throwable at the error level in the default category.
     * 
     * @param throwable
     *            - throwable to put in the main log
     */
    public static void logThrowable(Throwable throwable) {
        // Level 2 tests bit 1 of the level mask. The category is bit 63 alone, as in log(String).
        Log2.logThrowable(throwable, Long.MIN_VALUE, (byte) 2);
    }

    /**
     * Logs the supplied throwable at the error level in the specified category.
     * 
     * @param throwable
     *            - throwable to put in the main log
     * @param category -category to put it in
     */
    public static void logThrowable(Throwable throwable, long category) {
        Log2.logThrowable(throwable, category, (byte) 2);
    }

    /**
     * Logs the supplied throwable in the specified category at the specified level.
     * 
     * @param throwable
     *            - throwable to put in the main log
     * @param category -category to put it in
     * @param level -level to file it at
     */
    public static void logThrowable(Throwable throwable, long category, byte level) {
        // Same gates in the same order as log(String, long, byte), with the throwable carried in
        // the entry instead of text.
        if(SdkConfig2.enableNavigation && (Log2.categoryMask & category) != 0 && ((Log2.levelMask & level) != 0)){
            LogEntry e = new LogEntry(throwable, category, level );
            // apply special filter.  If there isn't one or it lets us through, go ahead an write it out
            boolean flag = (sink == null || sink.accept(e));

            if(flag) {
                queue.log(e);
            }
        }
    }

    /** Supply a filter that decides whether or not an entry should be logged. It also receives
     * the publish requests.
     */
    static public void setSink(LogFilter filter ) {
    	sink = filter;
    }

    /** Passes the periodic report setting on to the log queue.
     * 
     * @param newval - the new setting
     */
    public static void setBuffering( boolean newval ) {
    	queue.setPeriodicReport( newval );
    }

    /**
     * Disables logging for any category or log level.
     */
    public static void disableAll() {
        setCategoryMask(0);
        setLevelMask(0);
    }

    /**
     * Enables to specified log levels via an OR'd set of levels.
     * 
     * @param levelMask mask containing levels to enable (an OR'd set of levels)
     */
    public static void enableLevels(int levelMask) {
        // OR keeps levels that are already enabled; setLevelMask replaces them instead.
        Log2.levelMask |= levelMask;
    }

    /**
     * Enables the specified categories to be logged. 
     * 
     * @param categoryMask the ORed list of categories to enable
     */
    public static void enableCategories(long categoryMask) {
        Log2.categoryMask |= categoryMask;
    }

    /**
     * Clears the pending entries of the log queue.
     */
    public static void flush() {
    	// Drops pending entries without handing them to the sink.
    	queue.clear();
    }

    /**
     * Disables the specified log levels via an OR'd set of levels.
     * 
     * @param levelMask mask containing levels to disable (an OR'd set of levels)
     */
    public static void disableLevels(int levelMask) {
        // Clears only the given bits; levels not named stay as they were.
        Log2.levelMask &= ~levelMask;
    }

    /**
     * Disables the specified categories to be logged.
     * 
     * @param categoryMask the ORed list of categories to disable
     */
    public static void disableCategories(long categoryMask) {
        Log2.categoryMask &= ~categoryMask;
    }

    /**
     * Asks the sink, if one is set, to publish the logged records.
     */
    public static void publish()
    {
    	// Without a sink, publish does nothing, and the queue keeps its entries.
    	if(sink != null){
    		sink.publish( context );
    	}
    }

    /** tests to see if the provided category is currently enabled for logging
     * 
     * @param category category to check
     * @return true is category is currently allowed in the log
     */
    public static boolean isCategoryEnabled( long category ) {
        // True if any bit of category is enabled, not only if all are. A category of 0 always
        // gives false.
        return (Log2.categoryMask & category) != 0;
    }

    /**
     * Convenience method for creating an object that lets you 
     * log several entries at once without having to call the main class for each message
     */
    
    public static ErrorLogger createTrace( long category ) {
    	// Each call returns a new object bound to the given category.
    	return new LogSink( category );
    }
}

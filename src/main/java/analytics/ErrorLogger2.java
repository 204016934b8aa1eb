/*
 * Writes each log entry either to the runtime's configured logger or, when none can be reached, to
 * standard output. With periodic reporting switched on, it counts the logged entries and calls
 * flush on every fiftieth one. log is synchronized, so output from concurrent callers is not
 * interleaved.
 */
package analytics;

public class ErrorLogger2 {

	private int errorCount = 0;
	private boolean periodicReport = false;
	
	private void flush() {
		
	}
	
	public synchronized void clear() {
	}
	
	public synchronized void log(LogEntry aEntry) {
		LocationServiceApi config = null;
		// Any failure to reach the runtime config is swallowed here, and the console fallback
		// below takes over.
		try {
			config = SdkRuntime.getInstance().getConfig();
		} catch (Exception e) {
			// runtime not available; fall back to the console
		}
		if (config == null || config.getLogger() == null)
		{
			System.out.println(aEntry);
			if (aEntry.getThrowable() != null)
				aEntry.getThrowable().printStackTrace();
		}
		else
		{
			config.getLogger().log(aEntry.toString());
			if (aEntry.getThrowable() != null)
				config.getLogger().logException(aEntry.getThrowable());
		}
		
		// The counter only advances while periodic reporting is on, so entries logged while it is
		// off never count toward the next flush.
		if (periodicReport) {
			errorCount++;
			if ((errorCount % 50) == 0) {
				flush();
			}
		}
	}
	
	public void setPeriodicReport(boolean flag) {
		periodicReport = flag;
	}
}

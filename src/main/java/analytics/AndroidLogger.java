/*
 * Writes text to the Android log at INFO level under one fixed tag, splitting long messages into
 * pieces of at most 1000 chars. Errors and exceptions add a printed stack trace. flush has nothing
 * to do because each piece is written at once.
 */
package analytics;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidLogger implements Logger
{
	private static final String TAG = "JCC";

	/** Chars per println call, small enough that UTF-8 text plus the tag stays within one log entry. */
	private static final int MAX_CHARS_PER_LINE = 1000;

	/**
	 * Gives an empty string for a null Throwable, so callers can append the result without a
	 * check.
	 */
	private String stackTraceOf(Throwable t)
	{
		String stackTrace = "";
		if (t != null)
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			stackTrace = sw.toString();
		}
		return stackTrace;
	}

	private void printLong(String msg)
	{
		if (msg != null)
		{
			int nbPrinted = 0;
			// Keep printing the remainder until the whole message has been written.
			do
			{
				// Example: 2500 chars print as 1000, 1000 and 500. A high surrogate at position
				// 999 is held back so a pair is never split, and a println result of zero or less
				// stops the loop.
				msg = msg.substring(nbPrinted);
				int end = Math.min(msg.length(), MAX_CHARS_PER_LINE);
				if (end < msg.length() && Character.isHighSurrogate(msg.charAt(end - 1)))
				{
					end--;
				}
				nbPrinted = Log.println(Log.INFO, TAG, msg.substring(0, end)) > 0 ? end : 0;
			}
			while (nbPrinted > 0 && nbPrinted < msg.length());
		}
	}

	@Override
	public void flush()
	{
	}

	@Override
	public void log(String s)
	{
		printLong(s);
	}

	@Override
	public void logError(String s, Throwable t)
	{
		StringBuffer sb = new StringBuffer(s);
		sb.append('\n').append(stackTraceOf(t));
		printLong(sb.toString());
	}

	@Override
	public void logException(Throwable t)
	{
		StringBuffer sb = new StringBuffer();
		sb.append('\n').append(stackTraceOf(t));
		printLong(sb.toString());
	}
}

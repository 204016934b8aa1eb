/*
 * Static logging entry points with empty bodies, so calling them has no effect. logString only
 * formats its arguments as "message: value" and forwards the result to the empty log method.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

public class DebugLog3
{
	public static void log(String msg)
	{
	}

	public static void logLong(String msg, long value)
	{
	}

	public static void logException(String msg, NBException e)
	{	
	}
	
	public static void logString(String message, String value)
	{
		DebugLog3.log(message + ": " + value);
	}	
	
	public static void logEnumeration(String message, Enumeration values)
	{
	}

	public static void logBoolean(String message, boolean value)
	{
	}
}

/*
 * Gates every logging call behind the static debugEnabled switch and forwards it to Log2 with a
 * category bit and a level byte. Each logFlagNLevelM method pins one bit and level M, and the
 * decimal N in its name equals the hex constant it passes; for example, 549755813888 is
 * 0x8000000000, bit 39. These mostly come in pairs: an Exception overload that skips null and an
 * Object overload. The named short forms at the end route through print and thrown, which use
 * Long.MIN_VALUE as the category. Nothing is logged until a caller sets debugEnabled to true.
 */
package analytics;

public class DebugLog
{
/**
 * Shared mutable switch read by every method here; it starts false, so every call does nothing
 * until a caller sets it, and since the field is not volatile a change made on one thread is not
 * guaranteed to be seen at once by others.
 */
public static boolean debugEnabled = false;

/**
 * Exception forms check for null before calling Log2.logThrowable, so passing null with debugging
 * on logs nothing; this one is bit 39 at level 2.
 */
public static void logFlag549755813888Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x8000000000L, (byte) 2);
	}
}

/**
 * Object forms hand the value to Log2.log without a null check, so null handling is left to Log2.
 */
public static void logFlag549755813888Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x8000000000L, (byte) 2);
	}
}

public static void logFlag549755813888Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x8000000000L, (byte) 4);
	}
}

public static void logFlag549755813888Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x8000000000L, (byte) 4);
	}
}

/**
 * Bit 37 group (0x2000000000 is 137438953472), with levels 8, 1, 2 and 4 in that order, each in
 * Exception and Object overloads.
 */
public static void logFlag137438953472Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x2000000000L, (byte) 8);
	}
}

public static void logFlag137438953472Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x2000000000L, (byte) 8);
	}
}

public static void logFlag137438953472Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x2000000000L, (byte) 1);
	}
}

public static void logFlag137438953472Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x2000000000L, (byte) 1);
	}
}

public static void logFlag137438953472Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x2000000000L, (byte) 2);
	}
}

public static void logFlag137438953472Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x2000000000L, (byte) 2);
	}
}

public static void logFlag137438953472Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x2000000000L, (byte) 4);
	}
}

public static void logFlag137438953472Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x2000000000L, (byte) 4);
	}
}

/**
 * Bit 52 group (0x10000000000000); logFlagSdkProtocol below delegates to the level 8 Object form
 * of this group.
 */
public static void logFlag4503599627370496Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000000L, (byte) 8);
	}
}

public static void logFlag4503599627370496Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000000L, (byte) 8);
	}
}

public static void logFlag4503599627370496Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000000L, (byte) 1);
	}
}

public static void logFlag4503599627370496Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000000L, (byte) 1);
	}
}

public static void logFlag4503599627370496Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000000L, (byte) 2);
	}
}

public static void logFlag4503599627370496Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000000L, (byte) 2);
	}
}

public static void logFlag4503599627370496Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000000L, (byte) 4);
	}
}

public static void logFlag4503599627370496Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000000L, (byte) 4);
	}
}

/**
 * Bit 40 group (0x10000000000 is 1099511627776), with the same four levels and the same overload
 * pattern.
 */
public static void logFlag1099511627776Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000L, (byte) 8);
	}
}

public static void logFlag1099511627776Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000L, (byte) 8);
	}
}

public static void logFlag1099511627776Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000L, (byte) 1);
	}
}

public static void logFlag1099511627776Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000L, (byte) 1);
	}
}

public static void logFlag1099511627776Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000L, (byte) 2);
	}
}

public static void logFlag1099511627776Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000L, (byte) 2);
	}
}

public static void logFlag1099511627776Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x10000000000L, (byte) 4);
	}
}

public static void logFlag1099511627776Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x10000000000L, (byte) 4);
	}
}

/**
 * Bit 42 group: unlike the other Exception forms, these also call printStackTrace after
 * logThrowable, so the trace goes to standard error as well as through Log2, still only while
 * debugEnabled is true.
 */
public static void logFlag4398046511104Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
		{
			Log2.logThrowable(e, 0x40000000000L, (byte) 8);
			e.printStackTrace();
		}
	}
}

public static void logFlag4398046511104Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x40000000000L, (byte) 8);
	}
}

public static void logFlag4398046511104Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
		{
			Log2.logThrowable(e, 0x40000000000L, (byte) 1);
			e.printStackTrace();
		}
	}
}

public static void logFlag4398046511104Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x40000000000L, (byte) 1);
	}
}

public static void logFlag4398046511104Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
		{
			Log2.logThrowable(e, 0x40000000000L, (byte) 2);
			e.printStackTrace();
		}
	}
}

public static void logFlag4398046511104Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x40000000000L, (byte) 2);
	}
}

public static void logFlag4398046511104Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
		{
			Log2.logThrowable(e, 0x40000000000L, (byte) 4);
			e.printStackTrace();
		}
	}
}

public static void logFlag4398046511104Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x40000000000L, (byte) 4);
	}
}

/**
 * Same double output as the bit 42 Exception forms, for bit 43 (0x80000000000) at level 1; bit 43
 * has no plain Exception forms, only this one and the Object forms further down.
 */
public static void logStackTraceFlag8796093022208Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
		{
			Log2.logThrowable(e, 0x80000000000L, (byte) 1);
			e.printStackTrace();
		}
	}
}

/**
 * Bit 14 (0x4000) has Object forms for levels 1, 4 and 8 here and Throwable forms for levels 1 and
 * 4 further down, with no level 2 form.
 */
public static void logFlag16384Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000L, (byte) 1);
	}
}

public static void logFlag16384Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000L, (byte) 4);
	}
}

public static void logFlag16384Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000L, (byte) 8);
	}
}

public static void logFlag8796093022208Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x80000000000L, (byte) 8);
	}
}

public static void logFlag8796093022208Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x80000000000L, (byte) 1);
	}
}

public static void logFlag8796093022208Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x80000000000L, (byte) 2);
	}
}

public static void logFlag8796093022208Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x80000000000L, (byte) 4);
	}
}

/**
 * Only form for bit 31; the L suffix keeps 0x80000000 a positive long, 2147483648, where the int
 * literal would be negative.
 */
public static void logFlag2147483648Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x80000000L, (byte) 8);
	}
}

/**
 * ORs bit 32 (0x100000000) into the caller's flag, so flag 0x400 is logged as 0x100000400; bits
 * the caller already set stay set and bit 32 is always added.
 */
public static void logFlagOrArgLevel8(long flag, Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, flag | 0x100000000L, (byte) 8);
	}
}

/**
 * Bit 60 group (0x1000000000000000 is 1152921504606846976), interleaved with the bit 14 Throwable
 * forms but following the same pattern.
 */
public static void logFlag1152921504606846976Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x1000000000000000L, (byte) 8);
	}
}

public static void logFlag1152921504606846976Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x1000000000000000L, (byte) 8);
	}
}

/**
 * Throwable forms take any Throwable, Errors included, and forward null to Log2.logThrowable
 * instead of skipping it as the Exception forms do.
 */
public static void logThrowableFlag16384Level1(Throwable e)
{
	if (debugEnabled)
	{
		Log2.logThrowable(e, 0x4000L, (byte) 1);
	}
}

public static void logFlag1152921504606846976Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x1000000000000000L, (byte) 1);
	}
}

public static void logFlag1152921504606846976Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x1000000000000000L, (byte) 1);
	}
}

public static void logThrowableFlag16384Level4(Throwable e)
{
	if (debugEnabled)
	{
		Log2.logThrowable(e, 0x4000L, (byte) 4);
	}
}

public static void logFlag1152921504606846976Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x1000000000000000L, (byte) 2);
	}
}

public static void logFlag1152921504606846976Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x1000000000000000L, (byte) 2);
	}
}

public static void logFlag1152921504606846976Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x1000000000000000L, (byte) 4);
	}
}

public static void logFlag1152921504606846976Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x1000000000000000L, (byte) 4);
	}
}

/**
 * Bit 10 (0x400) group; bit 9, then bits 44, 11 and 38 follow, each with all four levels in
 * Exception and Object forms.
 */
public static void logFlag1024Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x400L, (byte) 8);
	}
}

public static void logFlag1024Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x400L, (byte) 8);
	}
}

public static void logFlag1024Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x400L, (byte) 1);
	}
}

public static void logFlag1024Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x400L, (byte) 1);
	}
}

public static void logFlag1024Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x400L, (byte) 2);
	}
}

public static void logFlag1024Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x400L, (byte) 2);
	}
}

public static void logFlag1024Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x400L, (byte) 4);
	}
}

public static void logFlag1024Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x400L, (byte) 4);
	}
}

public static void logFlag512Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x200L, (byte) 8);
	}
}

public static void logFlag512Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x200L, (byte) 8);
	}
}

public static void logFlag512Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x200L, (byte) 1);
	}
}

public static void logFlag512Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x200L, (byte) 1);
	}
}

public static void logFlag512Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x200L, (byte) 2);
	}
}

public static void logFlag512Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x200L, (byte) 2);
	}
}

public static void logFlag512Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x200L, (byte) 4);
	}
}

public static void logFlag512Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x200L, (byte) 4);
	}
}

public static void logFlag17592186044416Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x100000000000L, (byte) 8);
	}
}

public static void logFlag17592186044416Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x100000000000L, (byte) 8);
	}
}

public static void logFlag17592186044416Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x100000000000L, (byte) 1);
	}
}

public static void logFlag17592186044416Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x100000000000L, (byte) 1);
	}
}

public static void logFlag17592186044416Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x100000000000L, (byte) 2);
	}
}

public static void logFlag17592186044416Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x100000000000L, (byte) 2);
	}
}

public static void logFlag17592186044416Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x100000000000L, (byte) 4);
	}
}

public static void logFlag17592186044416Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x100000000000L, (byte) 4);
	}
}

public static void logFlag2048Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x800L, (byte) 8);
	}
}

public static void logFlag2048Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x800L, (byte) 8);
	}
}

public static void logFlag2048Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x800L, (byte) 1);
	}
}

public static void logFlag2048Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x800L, (byte) 1);
	}
}

public static void logFlag2048Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x800L, (byte) 2);
	}
}

public static void logFlag2048Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x800L, (byte) 2);
	}
}

public static void logFlag2048Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x800L, (byte) 4);
	}
}

public static void logFlag2048Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x800L, (byte) 4);
	}
}

public static void logFlag274877906944Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x4000000000L, (byte) 8);
	}
}

public static void logFlag274877906944Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000000000L, (byte) 8);
	}
}

public static void logFlag274877906944Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x4000000000L, (byte) 1);
	}
}

public static void logFlag274877906944Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000000000L, (byte) 1);
	}
}

public static void logFlag274877906944Level2(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x4000000000L, (byte) 2);
	}
}

public static void logFlag274877906944Level2(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000000000L, (byte) 2);
	}
}

public static void logFlag274877906944Level4(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x4000000000L, (byte) 4);
	}
}

public static void logFlag274877906944Level4(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x4000000000L, (byte) 4);
	}
}

/**
 * Completes the bit 39 group with levels 8 and 1; its level 2 and 4 forms are at the top of the
 * class.
 */
public static void logFlag549755813888Level8(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x8000000000L, (byte) 8);
	}
}

public static void logFlag549755813888Level8(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x8000000000L, (byte) 8);
	}
}

public static void logFlag549755813888Level1(Exception e)
{
	if (debugEnabled)
	{
		if (e != null)
			Log2.logThrowable(e, 0x8000000000L, (byte) 1);
	}
}

public static void logFlag549755813888Level1(Object o)
{
	if (debugEnabled)
	{
		Log2.log(o, 0x8000000000L, (byte) 1);
	}
}


// Short forms the callers use: default category (bit 63), levels 1 info, 2 warning, 4 error, 8 verbose.
public static void logFlagOrArgOrLevel(long flag, Object o)
{
	// Same bit 32 OR as logFlagOrArgLevel8 but at level 1; for example, flag 0x200 is logged as
	// 0x100000200.
	if (debugEnabled)
	{
		Log2.log(o, flag | 0x100000000L, (byte) 1);
	}
}

/**
 * Fixed alias for bit 52 at level 8; it relies on the debugEnabled check in the method it calls.
 */
public static void logFlagSdkProtocol(Object o) { logFlag4503599627370496Level8(o); }

/**
 * Tag and value are joined, calling o's toString, before print checks debugEnabled, so that work
 * runs even when logging is off; the result goes out at level 8 with the default category.
 */
public static void log(String tag, Object o) { print(tag + ": " + o, (byte) 8); }

/**
 * verbose, debug, logDebug, trace, logTiming and e all print at level 8 and differ only in name.
 */
public static void verbose(Object o) { print(o, (byte) 8); }

public static void debug(Object o) { print(o, (byte) 8); }

public static void logDebug(Object o) { print(o, (byte) 8); }

public static void trace(Object o) { print(o, (byte) 8); }

public static void logTiming(Object o) { print(o, (byte) 8); }

public static void e(Object o) { print(o, (byte) 8); }

/**
 * q, info, logInfo and logMessage print at level 1; h, warn, warning and logWarning print at level
 * 2.
 */
public static void q(Object o) { print(o, (byte) 1); }

public static void info(Object o) { print(o, (byte) 1); }

public static void logInfo(Object o) { print(o, (byte) 1); }

public static void logMessage(Object o) { print(o, (byte) 1); }

public static void h(Object o) { print(o, (byte) 2); }

public static void warn(Object o) { print(o, (byte) 2); }

public static void warning(Object o) { print(o, (byte) 2); }

public static void logWarning(Object o) { print(o, (byte) 2); }

public static void error(Object o) { print(o, (byte) 4); }

/**
 * Prints the string at level 4 through print; because the Throwable overload also accepts null, a
 * bare logError(null) is ambiguous and does not compile without a cast.
 */
public static void logError(String s) { print(s, (byte) 4); }

/**
 * logError(Throwable), exception, logException and r all share thrown, which logs at level 4 with
 * the default category.
 */
public static void logError(Throwable t) { thrown(t); }

public static void exception(Throwable t) { thrown(t); }

public static void logException(Throwable t) { thrown(t); }

public static void r(Throwable t) { thrown(t); }

/**
 * Single sink for the named forms: the level comes from the calling method, and Long.MIN_VALUE
 * sets only the sign bit, which none of the fixed flags above use, since they lie in bits 9 to 60.
 */
private static void print(Object o, byte level)
{
	if (debugEnabled)
	{
		Log2.log(o, Long.MIN_VALUE, level);
	}
}

private static void thrown(Throwable t)
{
	// Combines the switch and a null check in one test, so a null Throwable is dropped here,
	// unlike in the bit 14 Throwable forms.
	if (debugEnabled && t != null)
	{
		Log2.logThrowable(t, Long.MIN_VALUE, (byte) 4);
	}
}

}

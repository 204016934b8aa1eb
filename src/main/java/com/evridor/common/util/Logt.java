/*
 * Logging facade whose level methods write nothing anywhere: they ignore the tag and return only
 * the message length, or 0 for a null message.
 */
package com.evridor.common.util;

public class Logt {
	public static final boolean DEBUG = false;

	private static String threadPrefix() {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(Thread.currentThread().getName()).append("] ");
		return sb.toString();
	}

	public static int d(String tag, String message) {
		return safeLength(message);
	}

	public static int e(String tag, String message) {
		return safeLength(message);
	}

	/**
	 * Gives the shared return value of d, e, i and w.
	 */
	private static int safeLength(String type) {
		return type != null ? type.length() : 0;
	}

	public static int i(String tag, String message) {
		return safeLength(message);
	}

	public static int w(String tag, String message) {
		return safeLength(message);
	}
}

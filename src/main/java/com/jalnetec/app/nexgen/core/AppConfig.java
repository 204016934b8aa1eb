/*
 * Shared static values: a refresh interval, item limit, cache time and default coordinates are
 * constants, while pageSize and both timeouts are not final, so any class can change them at run
 * time.
 */
package com.jalnetec.app.nexgen.core;

/**
 * Global application configuration.
 */
public final class AppConfig {
	public static final long REFRESH_INTERVAL_MS = 60000;
	public static final int MAX_ITEMS = 300;
	public static final double DEFAULT_LATITUDE = 33.604;
	public static final double DEFAULT_LONGITUDE = -117.689;
	public static int pageSize = 50;

	public static long idleTimeoutMs = 300000;
	public static long sessionTimeoutMs = 300000;
	public static final long CACHE_TTL_MS = 60000;
}

package analytics;

/**
 * Process-wide counters of the tile network and caches; the handlers and caches update the fields
 * directly.
 */
public class NetworkStats {

	private static final NetworkStats INSTANCE = new NetworkStats();

	public int bytesReceived;
	public int bytesSent;
	public int connections;
	public int retries;
	public int errors;
	public int downloads;
	public int cacheHits;
	public int cacheCapacity;
	public int cacheSize;
	public int evictionCount;

	private NetworkStats() {
	}

	public static NetworkStats getInstance() {
		return INSTANCE;
	}
}

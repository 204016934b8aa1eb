package analytics;

public final class FeatureFlags {
	/**
	 * A compile-time constant, so blocks guarded by it compile away while false.
	 */
	public static final boolean DEBUG = false;

	// The switches the request handlers read: debug output and statistics follow DEBUG, the map
	// logging follows the SDK's map switch.
	public static final boolean debugEnabled = DEBUG;

	public static final boolean statsEnabled = DEBUG;

	public static final boolean enableMaps = SdkConfig2.enableMaps;
}

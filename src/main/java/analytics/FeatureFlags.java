package analytics;

public final class FeatureFlags {
	/**
	 * A compile-time constant, so blocks guarded by it compile away while false.
	 */
	public static final boolean DEBUG = false;
}

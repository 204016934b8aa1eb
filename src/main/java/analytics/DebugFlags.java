package analytics;

/**
 * This class is used to store debug flags.
 */
public final class DebugFlags {
	
    /**
     * Controls whether logging code is enabled
     */
    public static final boolean DEBUG_ENABLED = false;   
}

package analytics;

/**
 * Interface that defines flags indicating support of features/capabilities.
 */
public interface CapabilityFlags {

    /**
     * Indicates whether routing is supported.
     */
    public boolean isRoutingCapable();

    /**
     * Indicates whether traffic is supported.
     */
    public boolean isTrafficCapable();

    /**
     * Indicates whether offline use is supported.
     */
    public boolean isOfflineCapable();
}

package analytics;

/**
 * Provides the tile layers.
 * 
 */
public interface TileSourceProvider
{
	/**
	 * TYPE_DEFAULT asks getLayer for the default layer; TYPE_NONE is 0.
	 */
	byte TYPE_NONE = 0;
	byte TYPE_DEFAULT = 1;
	
    /**
     * Gets the name of tile layer provider.
     * @return name of tile layer provider.
     */
    public String getName();

    /**
     * Gets the layer corresponding to the provided type.
     * @param type The type of layer. Pass {@link #TYPE_DEFAULT} for the default layer.
     * @return the layer corresponding to the provided type.
     */
    public LayerTuple getLayer(byte type);
    
    /**
     * Sets the network status listener.
     * @param networkStatusListener the network status listener.
     */
    public void setListener(NetworkStatusListener networkStatusListener);
    
    
    public void close();

	/** Offline while neither the default nor the other layer is connected. */
	default boolean isOffline() {
		return !getLayer(TYPE_DEFAULT).isConnected() && !getLayer(TYPE_NONE).isConnected();
	}

	/** The network is enabled while the device is online. */
	default boolean isEnabled() {
		return !isOffline();
	}
}

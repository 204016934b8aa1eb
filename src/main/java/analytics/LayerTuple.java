package analytics;

/**
 * State of one network interface (TileSourceProvider.TYPE_DEFAULT: Wi-Fi, TYPE_NONE: mobile) as
 * DeviceIdentity reads it from the ConnectivityManager.
 */
public class LayerTuple extends NetworkStatus {
    private final byte type;
    private final boolean connected;

    public LayerTuple(byte type, boolean connected) {
        this.type = type;
        this.connected = connected;
    }

    public byte getType() {
        return type;
    }

    /** True when the interface is connected and can carry data. */
    public boolean isActive() {
        return connected;
    }
}

package analytics;

/**
 * State of one network interface (TileSourceProvider.TYPE_DEFAULT: Wi-Fi, TYPE_NONE: mobile) as
 * DeviceIdentity reads it from the ConnectivityManager.
 */
public class LayerTuple {
    private final byte type;
    private final boolean connected;
    private final boolean available;
    private boolean roaming;

    public LayerTuple(byte type, boolean connected, boolean available) {
        this.type = type;
        this.connected = connected;
        this.available = available;
    }

    public LayerTuple(byte type, boolean connected, boolean available, boolean roaming) {
        this(type, connected, available);
        this.roaming = roaming;
    }

    public byte getType() {
        return type;
    }

    /** True when the interface is connected and can carry data. */
    public boolean isActive() {
        return connected && available;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The network is available (not blocked, e.g. by roaming settings). */
    public boolean isUsable() {
        return available;
    }

    /** The interface is on a roaming network. */
    public boolean isRoaming() {
        return roaming;
    }
}

package analytics;

import java.io.InputStream;

/**
 * Gathers the service objects the SDK hands out: location, storage, connections, codec, logging
 * and settings, plus stream wrapping.
 */
public interface LocationServiceApi {
    void setEnabled(boolean enabled);
    boolean isReady();
    void shutdown();
    LocationSource getLocationSource();
    LocationCallback getLocationCallback();
    DataChannel getDataChannel();
    CryptoCodec getCryptoCodec();
    Logger getLogger();
    SdkSettings getSettings();
    TileSourceProvider getTileSourceProvider();
    LocalStorage getLocalStorage();
    CacheStorage getCacheStorage();
    ServiceLookup getServiceLookup();
    ConnectionFactory getConnectionFactory();
    DateRangeProvider getDateRangeProvider();
    Transaction getTransaction();
    LocationCallback getFallbackCallback();
    ResultStore2 getResultStore();
    ByteScorer getByteScorer();
    CapabilityFlags getCapabilities(RequestEventListener reportListener);
    NavigationState3 getNavigationState(LicenseListListener callback);
    /**
     * Returns a stream that wraps in; compress picks the wrapping mode.
     */
    InputStream wrapStream(InputStream in, boolean compress);

    MathProvider getStorage();

    /** Text form of binary values (Base64) for the XML text of the events. */
    default CodecGW getCodec() {
        return CodecGW.INSTANCE;
    }

    default CodecGW getEncoder() {
        return CodecGW.INSTANCE;
    }

    default CodecGW getBinaryCodec() {
        return CodecGW.INSTANCE;
    }

    // The services above under the names that some callers use.

    default Transaction getSession() {
        return getTransaction();
    }

    default Transaction getCellInfo() {
        return getTransaction();
    }

    default Transaction getStatus() {
        return getTransaction();
    }

    default Transaction getConfig() {
        return getTransaction();
    }

    default NavigationState3 getPositioner(LicenseListListener callback) {
        return getNavigationState(callback);
    }

    default NavigationState3 getState(LicenseListListener callback) {
        return getNavigationState(callback);
    }

    default TileSourceProvider getTileSources() {
        return getTileSourceProvider();
    }

    default TileSourceProvider getConnectivity() {
        return getTileSourceProvider();
    }

    default TileSourceProvider getScheduler() {
        return getTileSourceProvider();
    }

    default CacheStorage getFileSystem() {
        return getCacheStorage();
    }

    default InputStream decompress(InputStream in, boolean compress) {
        return wrapStream(in, compress);
    }

    /** The device's id and model. */
    DeviceIdentity getDeviceInfo();

    /** The network monitor; it tells whether the device is offline. */
    default TileSourceProvider getNetwork() {
        return getTileSourceProvider();
    }

    default TileSourceProvider getConnectionState() {
        return getTileSourceProvider();
    }

    default TileSourceProvider getNetworkConfig() {
        return getTileSourceProvider();
    }

    /** The app's files; resolve gives the full path of a file name. */
    default CacheStorage getPaths() {
        return getCacheStorage();
    }

    /** Tells the play time of audio bytes. */
    default ByteScorer getAudioManager() {
        return getByteScorer();
    }

    /** The recorder speech recognition uses, or null when the audio channel cannot record so. */
    default MailSender getAudioRecorder() {
        DataChannel channel = getDataChannel();
        return channel instanceof MailSender ? (MailSender) channel : null;
    }
}

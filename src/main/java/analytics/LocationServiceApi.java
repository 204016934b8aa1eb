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
}

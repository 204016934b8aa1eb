/*
 * Process-wide network settings: timeouts, retry options, cache, compression, user agent, proxy,
 * offline and secure flags and a minimum speed. One instance is created lazily by getInstanceFrom,
 * optionally seeded from another config, and registered with SdkRuntime so a state change away
 * from state 1 discards it. Timeout and interval getters return built-in defaults whenever the
 * stored value is zero or negative, so setting 0 restores the default. The offline flag can be
 * overridden by a runtime setting.
 */
package analytics;

import com.jalnetec.core.StateListener;

public class NetworkConfig implements StateListener {
    private static final int DEFAULT_BUFFER_TIMEOUT = 15000;
    private static final int DEFAULT_CACHE_TIMEOUT = 180000;
    private static final int DEFAULT_CONNECT_TIMEOUT = 10000;
    private static final int DEFAULT_POLL_INTERVAL = 8000;
    private static final int DEFAULT_READ_TIMEOUT = 30000;
    private static final int DEFAULT_RESPONSE_TIMEOUT = 15000;
    private static final int DEFAULT_RETRY_DELAY = 1000;
    private static final int DEFAULT_RETRY_INTERVAL = 2000;
    private static final int DEFAULT_SEND_TIMEOUT = 6000;
    private static final int DEFAULT_SESSION_TIMEOUT = 120000;
    private static final int DEFAULT_SOCKET_TIMEOUT = 15000;
    private static final float DEFAULT_MIN_SPEED = 5.5f;
    /**
     * Shared instance, set only by getInstanceFrom and cleared by onStateChanged.
     */
    private static NetworkConfig instance = null;
    private boolean logEnabled;
    private int bufferTimeout;
    private int cacheTimeout;
    private boolean cacheEnabled;
    private boolean compressionEnabled;
    private int connectTimeout;
    private boolean debugMode;
    private boolean offlineMode;
    protected LocationSource listener;
    private int pollInterval;
    private String proxyHost;
    private int readTimeout;
    private int retryCount;
    private int retryDelay;
    private boolean retryEnabled;
    private int retryInterval;
    private int sendTimeout;
    private int sessionTimeout;
    private boolean secureMode;
    private int responseTimeout;
    private int socketTimeout;
    private float minSpeed;
    private String userAgent;

    protected NetworkConfig() {
        this((NetworkConfig) null);
    }

    /**
     * Fields first get their unset values, which the getters map to defaults. A source config is
     * then copied through its getters, so resolved values are stored: a source with connect
     * timeout 0 gives a copy holding 10000. The offline flag is copied as isOfflineMode reports
     * it, and the minimum speed is not copied.
     */
    NetworkConfig(NetworkConfig config) {
        this.connectTimeout = 0;
        this.readTimeout = 0;
        this.sendTimeout = 0;
        this.responseTimeout = 0;
        this.retryInterval = 0;
        this.retryDelay = 0;
        this.pollInterval = 0;
        this.sessionTimeout = 0;
        this.bufferTimeout = 0;
        this.socketTimeout = 0;
        this.cacheTimeout = 0;
        this.compressionEnabled = false;
        this.userAgent = "";
        this.debugMode = false;
        this.retryCount = 0;
        this.cacheEnabled = true;
        this.offlineMode = false;
        this.listener = null;
        this.retryEnabled = true;
        this.secureMode = false;
        this.minSpeed = DEFAULT_MIN_SPEED;
        this.logEnabled = true;
        resetFields();
        if (config != null) {
            setConnectTimeout(config.getConnectTimeout());
            setReadTimeout(config.getReadTimeout());
            setSendTimeout(config.getSendTimeout());
            setResponseTimeout(config.getResponseTimeout());
            setRetryInterval(config.getRetryInterval());
            setRetryDelay(config.getRetryDelay());
            setPollInterval(config.getPollInterval());
            setSessionTimeout(config.getSessionTimeout());
            setBufferTimeout(config.getBufferTimeout());
            setSocketTimeout(config.getSocketTimeout());
            setCacheTimeout(config.getCacheTimeout());
            setCompressionEnabled(config.isCompressionEnabled());
            setUserAgent(config.getUserAgent());
            setDebugMode(config.isDebugMode());
            setRetryCount(config.getRetryCount());
            setCacheEnabled(config.isCacheEnabled());
            setOfflineMode(config.isOfflineMode());
            setListener(config.getListener());
            setRetryEnabled(config.isRetryEnabled());
            setSecureMode(config.isSecureMode());
            setProxyHost(config.getProxyHost());
            setLogEnabled(config.isLogEnabled());
        }
    }

    public static NetworkConfig getInstance() {
        return getInstanceFrom(null);
    }

    /**
     * The argument matters only when no instance exists; later calls return the existing one and
     * ignore it.
     */
    public static NetworkConfig getInstanceFrom(NetworkConfig config) {
        if (instance == null) {
            instance = new NetworkConfig(config);
            // Registering as a state listener is what lets onStateChanged drop this instance.
            SdkRuntime.getInstance().addListener(instance);
        }
        return instance;
    }

    private void resetFields() {
        this.debugMode = false;
        this.retryCount = 0;
        this.userAgent = "";
        this.debugMode = false;
        this.listener = null;
    }

    /**
     * Negative values fall back to 5.5; 0 is stored, but getMinSpeed still reports 5.5 for it.
     */
    public void setMinSpeed(float value) {
        if (value >= 0.0f) {
            this.minSpeed = value;
        } else {
            this.minSpeed = DEFAULT_MIN_SPEED;
        }
    }

    public void setConnectTimeout(int value) {
        this.connectTimeout = value;
    }

    public void setUserAgent(String value) {
        // Null is stored as an empty string, so getUserAgent never returns null.
        this.userAgent = value == null ? "" : value;
    }

    public void setListener(LocationSource locationListener) {
        this.listener = locationListener;
    }

    @Override
    public void onStateChanged(short oldState) {
        // Leaving state 1 clears the singleton, so the next getInstance builds a fresh one with
        // defaults; references already held keep the old object.
        if (oldState == 1) {
            instance = null;
        }
    }

    public void setCompressionEnabled(boolean enable) {
        this.compressionEnabled = enable;
    }

    /**
     * Example: after setConnectTimeout(-5) this returns 10000, after setConnectTimeout(2500) it
     * returns 2500. The other timeout and interval getters follow the same rule with their own
     * defaults.
     */
    public int getConnectTimeout() {
        return this.connectTimeout > 0 ? this.connectTimeout : DEFAULT_CONNECT_TIMEOUT;
    }

    public void setReadTimeout(int value) {
        this.readTimeout = value;
    }

    public void setProxyHost(String value) {
        this.proxyHost = value;
    }

    public void setDebugMode(boolean debugEnabled) {
        this.debugMode = debugEnabled;
    }

    public int getReadTimeout() {
        return this.readTimeout > 0 ? this.readTimeout : DEFAULT_READ_TIMEOUT;
    }

    public void setSendTimeout(int value) {
        this.sendTimeout = value;
    }

    public void setCacheEnabled(boolean enable) {
        this.cacheEnabled = enable;
    }

    public int getSendTimeout() {
        return this.sendTimeout > 0 ? this.sendTimeout : DEFAULT_SEND_TIMEOUT;
    }

    public void setResponseTimeout(int timeout) {
        this.responseTimeout = timeout;
    }

    public void setOfflineMode(boolean offlineEnabled) {
        this.offlineMode = offlineEnabled;
    }

    public int getResponseTimeout() {
        return this.responseTimeout > 0 ? this.responseTimeout : DEFAULT_RESPONSE_TIMEOUT;
    }

    public void setRetryInterval(int value) {
        this.retryInterval = value;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public int getRetryInterval() {
        return this.retryInterval > 0 ? this.retryInterval : DEFAULT_RETRY_INTERVAL;
    }

    public void setRetryDelay(int value) {
        this.retryDelay = value;
    }

    public void setSecureMode(boolean secureEnabled) {
        this.secureMode = secureEnabled;
    }

    public int getRetryDelay() {
        return this.retryDelay > 0 ? this.retryDelay : DEFAULT_RETRY_DELAY;
    }

    public void setPollInterval(int value) {
        this.pollInterval = value;
    }

    public void setLogEnabled(boolean enable) {
        this.logEnabled = enable;
    }

    public int getPollInterval() {
        return this.pollInterval > 0 ? this.pollInterval : DEFAULT_POLL_INTERVAL;
    }

    public void setSessionTimeout(int timeout) {
        this.sessionTimeout = timeout;
    }

    public int getSessionTimeout() {
        return this.sessionTimeout > 0 ? this.sessionTimeout : DEFAULT_SESSION_TIMEOUT;
    }

    public void setSocketTimeout(int value) {
        this.socketTimeout = value;
    }

    public int getSocketTimeout() {
        return this.socketTimeout > 0 ? this.socketTimeout : DEFAULT_SOCKET_TIMEOUT;
    }

    public void setBufferTimeout(int value) {
        this.bufferTimeout = value;
    }

    public int getBufferTimeout() {
        return this.bufferTimeout > 0 ? this.bufferTimeout : DEFAULT_BUFFER_TIMEOUT;
    }

    public void setRetryCount(int value) {
        this.retryCount = value;
    }

    public LocationSource getListener() {
        return this.listener;
    }

    public void setCacheTimeout(int value) {
        this.cacheTimeout = value;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public boolean isCompressionEnabled() {
        return this.compressionEnabled;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    /**
     * No default is substituted here; 0 is returned as stored.
     */
    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean isOfflineMode() {
        // When runtime boolean setting 42 is on, the config always reports online; only when it is
        // off does the stored flag count.
        if (SdkRuntime.getInstance().getBooleanSetting(42)) {
            return false;
        }
        return this.offlineMode;
    }

    public int getCacheTimeout() {
        return this.cacheTimeout > 0 ? this.cacheTimeout : DEFAULT_CACHE_TIMEOUT;
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public boolean isRetryEnabled() {
        return this.retryEnabled;
    }

    public boolean isSecureMode() {
        return this.secureMode;
    }

    public float getMinSpeed() {
        if (this.minSpeed > 0.0f) {
            return this.minSpeed;
        }
        return DEFAULT_MIN_SPEED;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }
}

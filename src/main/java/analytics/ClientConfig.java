/*
 * Mutable settings holder for a client: connection objects, an API key, a user agent, numeric
 * limits and a table of named integer entries. It stores values as given and checks none of them.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

import java.util.Hashtable;

public class ClientConfig {
    private NavSessionManager networkConfig;
    private ConnectionFactory logger;
    private CacheStorage cacheStore;
    private String apiKey;
    private String userAgent;
    /**
     * Fields without an initializer start at zero or null. Retries and retryCount are separate
     * values with separate accessors, and retryCount defaults to 3.
     */
    private int limit;
    private int retryCount = 3;
    private int retries;
    private int batchSize;
    /**
     * Timeout and cacheTtl carry no unit here; callers decide how to read them.
     */
    private int timeout = 5000;
    private long cacheTtl = 3600000L;
    private int flags = 0;

    /**
     * Keyed by NamedValue4.name. Hashtable throws NullPointerException for a null key or value.
     */
    public Hashtable entries = new Hashtable();

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout_) {
        timeout = timeout_;
    }

    public void setCacheTtl(long ttl) {
        this.cacheTtl = ttl;
    }

    public void setNetworkConfig(NavSessionManager networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setCacheStore(CacheStorage store) {
        this.cacheStore = store;
    }

    public void setLogger(ConnectionFactory logger) {
        this.logger = logger;
    }

    /**
     * Registering a second entry with the same name replaces the first.
     */
    public void registerEntry(NamedValue4 e) {
        entries.put(e.name, e);
    }

    public boolean hasEntry(String name) {
        return entries.containsKey(name);
    }

    public int getRetries() {
        return retries;
    }

    /**
     * Returns null when no entry has that name.
     */
    public NamedValue4 getEntry(String epn) {
        return (NamedValue4) entries.get(epn);
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setBatchSize(int count) {
        this.batchSize = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setApiKey(String key) {
        this.apiKey = key;
    }

    public void setLimit(int i) {
        limit = i;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getApiKey() {
        return apiKey;
    }

    public ConnectionFactory getLogger() {
        return logger;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public CacheStorage getCacheStore() {
        return cacheStore;
    }

    public NavSessionManager getNetworkConfig() {
        return networkConfig;
    }

    public int getRetryCount() {
        return retryCount;
    }

}

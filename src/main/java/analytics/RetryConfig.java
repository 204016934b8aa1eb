package analytics;

/**
 * Retry settings for requests sent through a connection handler.
 * 
 */
public class RetryConfig {

    /**
     * Default value for limiting the maximum number of retries on failed requests.
     */
    private static final int DEFAULT_MAX_RETRIES = 2;

    /**
     * Default value for the interval between two retransmission attempts
     * of a failed request.
     */
    private static final int DEFAULT_INTERVAL_MS = 100;

    /**
     * Default value for the transaction timeout of a request.
     */
    private static final int DEFAULT_TIMEOUT_MS = 2000;

    /**
     * The connection handler used for the requests.
     */
    private ConnectionFactory handler;
    
    /**
     * The value to store the maximum number of retires on failed requests.
     */
    private int maxRetries = DEFAULT_MAX_RETRIES;

    /**
     * The retransmit interval for failed requests.
     */
    private int intervalMs = DEFAULT_INTERVAL_MS;

    /**
     * The transaction timeout for a request.
     */
    private int timeoutMs = DEFAULT_TIMEOUT_MS;


    /**
     * Creates a new retry configuration.
     */
    public RetryConfig() {}

    /**
     * Sets the maximum number of retransmission attempts on failed requests.
     * 
     * @param maxRetries the max number of retries to be set.
     */
    public void setMaxRetries(int maxRetries) {
        // No range check here; isValid rejects zero or negative counts.
        this.maxRetries = maxRetries;
    }

    /**
     * Set the ConnectionHandler to be use.
     * 
     * @param handler The handler to use.
     */
    public void setHandler(ConnectionFactory handler) {
        this.handler = handler;
    }

    /**
     * Checks if this configuration is valid, or in other words, if the handler is set,
     * maxRetries is larger than 0 and neither interval nor timeout is negative.
     * 
     * @return true if this is a valid configuration
     */
    public boolean isValid() {
        // With no handler the config is invalid whatever the numbers. maxRetries must be at least
        // 1, while interval and timeout may be 0.
        boolean validCfg = true;

        if (handler == null) {
            validCfg = false;
        } else if (maxRetries <= 0 || intervalMs < 0 || timeoutMs < 0) {
            validCfg = false;
        }

        return validCfg;
    }

    /**
     * Returns the maximum number of retransmission attempts for failed requests.
     * 
     * @return an int value representing the number of retries
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Set the interval between retransmission attempts for failed requests.
     * 
     * @param intervalSec the interval before a new request is retransmitted.
     */
    public void setIntervalSec(int intervalSec) {
        // Stored as given, without unit conversion, in the field getInterval returns; the default
        // is 100.
        this.intervalMs = intervalSec;
    }

    /**
     * Returns the connection handler.
     * 
     * @return the current handler
     */
    public ConnectionFactory getHandler() {
        return handler;
    }

    /**
     * Set the transaction timeout for requests.
     * 
     * @param timeoutSec the time to wait before timing out a request
     */
    public void setTimeout(int timeoutSec) {
        // Stored as given, without unit conversion, in the field getTimeout returns; the default
        // is 2000.
        this.timeoutMs = timeoutSec;
    }

    /**
     * The interval between retransmission attempts for failed requests.
     * 
     * @return the interval
     */
    public int getInterval() {
        return intervalMs;
    }

    /**
     * Return the transaction timeout for requests.
     * 
     * @return the timeout
     */
    public int getTimeout() {
        return timeoutMs;
    }
    
    /**
     * Determines whether two <code>RetryConfig</code> objects are equal.
     * 
     * @param obj the RetryConfig object to compare with.
     * @return true if the two objects are equals, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // The handler takes no part in equality, so configs with different handlers and the same
        // numbers are equal. hashCode uses the same three fields, which keeps the two consistent.
        boolean equal = false;
        if (obj instanceof RetryConfig) {
            RetryConfig cfg = (RetryConfig) obj;
            equal = (cfg.intervalMs == intervalMs && cfg.timeoutMs == timeoutMs
                    && cfg.maxRetries == maxRetries);
        }
        return equal;
    }

    /**
     * Get the hashCode of this object.
     * 
     * @return the hashCode value.
     */
    @Override
    public int hashCode() {
        // A plain sum: the defaults give 100 + 25 + 2000 + 2 = 2127. Configs whose values are
        // shifted between fields hash alike, which still agrees with equals.
        return intervalMs + 25 + timeoutMs + maxRetries;
    }
}

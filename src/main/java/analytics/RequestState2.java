/*
 * Mutable record of a response, its timestamp and a retry count.
 */
package analytics;

public class RequestState2 {
    public AbstractLocation response = null;
    public long timestamp = 0;
    public int retryCount = 0;
}

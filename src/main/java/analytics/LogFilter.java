package analytics;

/**
 * Decides, entry by entry, whether Log2 queues a log entry (Log2.setSink).
 */
public interface LogFilter {
    boolean accept(LogEntry entry);

    /** Hands the network counters to the sink (Log2.publish). */
    void publish(NetworkStats stats);
}

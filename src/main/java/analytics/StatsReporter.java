package analytics;

/**
 * Network statistics report: writes the byte and connection counts to the log.
 */
public class StatsReporter {

    private StatsReporter() {
    }

    public static void report(int totalBytes, int bytesReceived, int bytesSent, int connections,
            int failures) {
        Log2.log("Network stats: total=" + totalBytes + " received=" + bytesReceived + " sent="
                + bytesSent + " connections=" + connections + " failures=" + failures);
    }
}

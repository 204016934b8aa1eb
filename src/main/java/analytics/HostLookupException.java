package analytics;

import java.io.IOException;

/**
 * The server's host name could not be resolved.
 */
public class HostLookupException extends IOException {
    public HostLookupException(String message) {
        super(message);
    }
}

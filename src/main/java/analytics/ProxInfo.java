package analytics;

/**
 * A search reply that can be paged: it keeps the iteration state the server returned, which a
 * request for the next or previous page sends back.
 */
public abstract class ProxInfo {

    protected byte[] iterationState;

    public byte[] getIterationState() {
        return iterationState;
    }
}

package analytics;

/**
 * Base of SDK request results (BaseMapRequest): the common type that request replies are passed
 * as.
 */
public abstract class SdkRequest {

    /** The raw data of the reply. */
    protected Object value;
    /** Whether the server holds more results. */
    protected boolean flag;

    protected SdkRequest() {
    }

    public Object getRaw() {
        return value;
    }

    public boolean hasMore() {
        return flag;
    }
}

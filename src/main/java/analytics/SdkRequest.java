package analytics;

/**
 * Stand-in written for the missing base of SDK request results (BaseMapRequest): the common type
 * that request replies are passed as. Its subclasses define the result they carry.
 */
public abstract class SdkRequest {

    protected SdkRequest() {
    }
}

package analytics;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class SdkException3 extends RuntimeException {
    /**
     * Creates a new SdkException3 instance.
     */
    public SdkException3()
    {
        super();
    }

    /**
     * Creates a new SdkException3 instance.
     * 
     * @param s message indicating the cause of the exception being thrown.
     */
    public SdkException3( String s )
    {
        super( s );
    }
}

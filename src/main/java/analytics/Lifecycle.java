package analytics;

/**
 * Something that can be started and stopped.
 */

public interface Lifecycle {
    
    /**
     * Both take no arguments and return nothing, so failures cannot come back as a result.
     */
    public void start();
    public void stop();
    
}

package analytics;

/**
 * Provides an event element.
 * 
 */
public interface EventProvider {

    /**
     * get the specific event.
     * 
     * @return event instance
     */
    WrappedNode getEvent();
}
